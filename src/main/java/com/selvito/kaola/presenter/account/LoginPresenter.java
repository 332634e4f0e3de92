/*
 * Forwards login-flow requests to AppModel and sends each success to the matching LoginView
 * method, cast to the type that method takes. Any failure shows a short toast through
 * ToastOnFailure. submitApply reports only failures, since its success is ignored.
 */
package com.selvito.kaola.presenter.account;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.BooleanResult;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.VerityCodeResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.presenter.ToastOnFailure;
import com.selvito.kaola.view.account.LoginView;

import java.util.Map;

/**
 * Login: the code, the login itself, the applied check and the automatic application.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Each presenter owns its own AppModel instance.
     */
    private final AppApi model = new AppModel();

    public void getVerifyCode(Map map) {
        model.sendVerityCode(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showVerityCode((VerityCodeResult) result);
            }
        });
    }

    public void login(Map map) {
        model.login(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showLogin((LoginResult) result);
            }
        });
    }

    public void checkSubmitted(Map headers) {
        model.checkExtend(headers, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showCheckResult((BooleanResult) result);
            }
        });
    }

    public void submitApply(Map headers, Map params) {
        // The plain ToastOnFailure ignores success, so the view hears nothing unless the request
        // fails.
        model.submitAccess(headers, params, new ToastOnFailure(view));
    }
}
