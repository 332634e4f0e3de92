// Stand-in for the com.andy.fast framework (not served): a tap on a list row.
package com.andy.fast.ui.adapter.base;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
