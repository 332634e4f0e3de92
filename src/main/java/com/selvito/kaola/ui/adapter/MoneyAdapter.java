/*
 * Lists MoneyBean items as rows inflated from the adapter_popup layout, each showing the bean's
 * name. The base adapter gets the list and holder creator; each holder casts its bean to MoneyBean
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
import com.selvito.kaola.bean.MoneyBean;

import java.util.List;

public class MoneyAdapter extends BaseInfoAdapter<MoneyBean> {

    public MoneyAdapter(List<MoneyBean> mDatas, ViewHolderCreator viewHolderCreator) {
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
            // The cast throws ClassCastException if the list holds anything other than a
            // MoneyBean.
            bindMoney(context, (MoneyBean) bean, position);
        }

        public void bindMoney(Context context, MoneyBean money, int position) {
            tv_name.setText(money.getName());
        }
    }
}
