// Stand-in for the com.andy.fast framework (not served): paged lists: page 1 (or no adapter yet) sets a new adapter, later pages append.
package com.andy.fast.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;

import java.util.List;
import java.util.function.Supplier;

public class PageUtil {

    public static <T> void page(Context context, List<T> list, RecyclerView recyclerView, BaseRecyclerViewAdapter<T> adapter,
                                int page, Supplier<? extends BaseRecyclerViewAdapter<T>> supplier) {
        if (page == 1 || adapter == null) {
            recyclerView.setAdapter(supplier.get());
        } else {
            adapter.addAll(list);
        }
    }
}
