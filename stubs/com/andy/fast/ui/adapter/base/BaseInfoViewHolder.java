// Stand-in for the com.andy.fast framework (not served): a ListView row: its layout, bound to this holder.
package com.andy.fast.ui.adapter.base;

import android.content.Context;

public abstract class BaseInfoViewHolder {

    public abstract int getLayout();

    public abstract void initData(Context context, Object bean, int position);
}
