/*
 * Lists TypeBean items as rows inflated from the adapter_popup layout, each showing the bean's
 * name. The base adapter gets the list and holder creator; each holder casts its bean to TypeBean
 * before binding.
 */
package com.selvito.kaola.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseInfoAdapter;
import com.andy.fast.ui.adapter.base.BaseInfoViewHolder;
import com.andy.fast.ui.adapter.base.ViewHolderCreator;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends BaseInfoAdapter<TypeBean> {

    public TypeAdapter(List<TypeBean> mDatas, ViewHolderCreator viewHolderCreator) {
        super(mDatas, viewHolderCreator);
    }

    public static class ViewHolder extends BaseInfoViewHolder {
        @BindView(R.id.tv_name)
        TextView tv_name;

        @Override
        public int getLayout() {
            return R.layout.adapter_popup;
        }

        @Override
        public void initData(Context context, Object bean, int position) {
            // The cast throws ClassCastException if the list holds anything other than a TypeBean.
            bindType(context, (TypeBean) bean, position);
        }

        public void bindType(Context context, TypeBean type, int position) {
            tv_name.setText(type.getName());
        }
    }
}
