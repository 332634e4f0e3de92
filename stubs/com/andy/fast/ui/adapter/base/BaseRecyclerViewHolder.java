// Stand-in for the com.andy.fast framework (not served): a RecyclerView row inflated from its layout and bound.
package com.andy.fast.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {
    final OnItemClickListener<T> itemClickListener;

    public BaseRecyclerViewHolder(Context context, int layoutRes, ViewGroup parent, OnItemClickListener<T> itemClickListener) {
        super(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        this.itemClickListener = itemClickListener;
        ButterKnife.bind(this, itemView);
    }

    public abstract void initData(Context context, Object bean, int position);
}
