// Stand-in for the com.andy.fast framework (not served): a RecyclerView adapter over a list of beans.
package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {
    protected final Context context;
    protected final List<T> mDatas;
    private final ViewHolderCreator viewHolderCreator;

    public BaseRecyclerViewAdapter(Context context, List<T> mDatas, ViewHolderCreator viewHolderCreator) {
        this.context = context;
        this.mDatas = mDatas;
        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return (BaseRecyclerViewHolder<T>) viewHolderCreator.create(parent);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder<T> holder, int position) {
        T item = mDatas.get(position);
        if (holder.itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> holder.itemClickListener.onItemClick(v, item, position));
        }
        holder.initData(context, item, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addAll(List<T> more) {
        int start = mDatas.size();
        mDatas.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }
}
