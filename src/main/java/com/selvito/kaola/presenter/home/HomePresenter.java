/*
 * Serves HomeView: banners come from loadRecommend and the loan list from loadLoans, and each is
 * cast and passed to the view on success. A loan click goes through submitAccess, and only a
 * failure is shown, as a short toast.
 */
package com.selvito.kaola.presenter.home;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.HomeBannerResult;
import com.selvito.kaola.bean.LoanResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.presenter.ToastOnFailure;
import com.selvito.kaola.view.home.HomeView;

import java.util.Map;

/**
 * Home tab: banners, the loan list and recording a loan click.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    private final AppApi model = new AppModel();

    public void getBanners(Map map) {
        model.loadRecommend(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showBanners((HomeBannerResult) result);
            }
        });
    }

    public void getLoanList(Map map) {
        model.loadLoans(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showLoans((LoanResult) result);
            }
        });
    }

    public void recordClick(Map headers, Map params) {
        // Uses the same request as the market tab's click, with the user headers and loan
        // parameters supplied by the caller.
        model.submitAccess(headers, params, new ToastOnFailure(view));
    }
}
