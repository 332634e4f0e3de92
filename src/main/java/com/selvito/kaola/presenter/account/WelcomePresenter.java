/*
 * Fetches the launch screen's data through AppModel: first the startup token as a text result,
 * then the channel config. Each success is passed to ConfigView, and each failure shows a toast.
 */
package com.selvito.kaola.presenter.account;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.bean.ConfigResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.model.AppApi;
import com.selvito.kaola.model.AppModel;
import com.selvito.kaola.presenter.ToastOnFailure;
import com.selvito.kaola.view.account.ConfigView;

import java.util.Map;

/**
 * Launch screen: the startup token, then the config for this channel.
 */
public class WelcomePresenter extends BasePresenter<ConfigView> {
    private final AppApi model = new AppModel();

    public void fetchStartupInfo() {
        model.loadSource(new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showText((StringResult) result);
            }
        });
    }

    /**
     * The caller's map is handed straight to loadConfig.
     */
    public void fetchConfig(Map map) {
        model.loadConfig(map, new ToastOnFailure(view) {
            @Override
            public void onSuccess(Object result) {
                view.showConfig((ConfigResult) result);
            }
        });
    }
}
