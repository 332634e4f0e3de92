// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes the holder of a banner page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
