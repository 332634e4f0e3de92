package com.selvito.kaola.presenter.home;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.HomeBannerResult;
import com.selvito.kaola.bean.LoanResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.view.home.HomeView;

import java.util.Map;

/**
 * Home tab: banners, the loan list and recording a loan click.
 */
public class HomePresenter extends BasePresenter<HomeView> {
    private final AppApi model = new AppModel();

    public void getBanners(Map map) {
        model.loadRecommend(map, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showBanners((HomeBannerResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void getLoanList(Map map) {
        model.loadLoans(map, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showLoans((LoanResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void recordClick(Map headers, Map params) {
        model.submitAccess(headers, params, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }
}
