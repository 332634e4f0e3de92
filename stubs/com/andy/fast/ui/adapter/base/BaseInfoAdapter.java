// Stand-in for the com.andy.fast framework (not served): a ListView adapter over a list of beans; getItem is the bean.
package com.andy.fast.ui.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;

import java.util.List;

public class BaseInfoAdapter<T> extends BaseAdapter {
    protected final List<T> mDatas;
    private final ViewHolderCreator viewHolderCreator;

    public BaseInfoAdapter(List<T> mDatas, ViewHolderCreator viewHolderCreator) {
        this.mDatas = mDatas;
        this.viewHolderCreator = viewHolderCreator;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseInfoViewHolder holder;
        if (convertView == null) {
            holder = (BaseInfoViewHolder) viewHolderCreator.create(parent);
            convertView = LayoutInflater.from(parent.getContext()).inflate(holder.getLayout(), parent, false);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseInfoViewHolder) convertView.getTag();
        }
        holder.initData(parent.getContext(), getItem(position), position);
        return convertView;
    }
}
