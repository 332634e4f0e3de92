/*
 * Issues the main screen's start-up requests through AppModel and hands each result to
 * SettingsView, cast to the type that view expects. Failures become short toasts through
 * ToastOnFailure. The four methods share nothing but the model, so callers choose their order.
 */
package com.selvito.kaola.presenter.account;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.CityResult;
import com.selvito.kaola.bean.HelpResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.SysInfoResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.presenter.ToastOnFailure;
import com.selvito.kaola.view.account.SettingsView;

import java.util.Map;

/**
 * Main screen: device registration, sys info, the help loan and the allowed cities.
 */
public class SettingsPresenter extends BasePresenter<SettingsView> {
    private final AppApi model = new AppModel();

    public void registerDevice(Map map) {
        // Device registration goes through loadChannel, and its reply reaches the view as a plain
        // text result.
        model.loadChannel(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showText((StringResult) result);
            }
        });
    }

    public void getSysInfo(Map map) {
        model.loadSysInfo(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showSysInfo((SysInfoResult) result);
            }
        });
    }

    /**
     * Unlike the first two methods, getHelp and getCities send no parameters.
     */
    public void getHelp() {
        model.loadHelp(new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showHelp((HelpResult) result);
            }
        });
    }

    public void getCities() {
        model.loadCities(new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showCities((CityResult) result);
            }
        });
    }
}
