package com.selvito.kaola.presenter.account;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.CityResult;
import com.selvito.kaola.bean.HelpResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.SysInfoResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.view.account.SettingsView;

import java.util.Map;

/**
 * Main screen: device registration, sys info, the help loan and the allowed cities.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {
    private final AppApi model = new AppModel();

    public void registerDevice(Map map) {
        model.loadChannel(map, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showText((StringResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void getSysInfo(Map map) {
        model.loadSysInfo(map, new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showSysInfo((SysInfoResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void getHelp() {
        model.loadHelp(new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showHelp((HelpResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }

    public void getCities() {
        model.loadCities(new IModel.CallBackListener() {
            @Override
            public void onSuccess(Object result) {
                view.showCities((CityResult) result);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(ToastMode.SHORT, message);
            }
        });
    }
}
