/*
 * Requests a page of loans for LoanView using the caller's filter map and shows it on success. It
 * also reports a loan click, whose success is ignored. Any failure becomes a short toast.
 */
package com.selvito.kaola.presenter.home;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.LoanResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.presenter.ToastOnFailure;
import com.selvito.kaola.view.home.LoanView;

import java.util.Map;

/**
 * Market tab: the filtered loan list and recording a loan click.
 */
public class ExtraParamsFiller extends BasePresenter<LoanView> {
    private final AppApi model = new AppModel();

    public void getLoanList(Map params) {
        model.loadLoans(params, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showLoans((LoanResult) result);
            }
        });
    }

    public void onLoanClick(Map headers, Map params) {
        // Only failures reach the user.
        model.submitAccess(headers, params, new ToastOnFailure(view));
    }
}
