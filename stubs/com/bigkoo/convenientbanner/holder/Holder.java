// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): one banner page's views.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder {
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(Object data);
}
