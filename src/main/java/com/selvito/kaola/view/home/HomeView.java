/*
 * View contract showing the recommend list from loadRecommend and the LoanResult from loadLoans.
 */
package com.selvito.kaola.view.home;

import com.andy.fast.view.IView;
import com.selvito.kaola.bean.HomeBannerResult;
import com.selvito.kaola.bean.LoanResult;

public interface HomeView extends IView {
    void showBanners(HomeBannerResult result);

    void showLoans(LoanResult result);
}
