package com.selvito.kaola.presenter.account;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.BooleanResult;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.VerityCodeResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.view.account.LoginView;

import java.util.Map;

/**
 * Login: the code, the login itself, the applied check and the automatic application.
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    private final AppApi model = new AppModel();

    public void getVerifyCode(Map map) {
        model.sendVerityCode(map, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showVerityCode((VerityCodeResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void login(Map map) {
        model.login(map, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showLogin((LoginResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void checkSubmitted(Map headers) {
        model.checkExtend(headers, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showCheckResult((BooleanResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void submitApply(Map headers, Map params) {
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
