/*
 * Implements AppApi by sending one HTTP request per method through the HttpUtil singleton and
 * passing the outcome to the caller's listener unchanged. Each method chains an HTTP method, a
 * relative path, optional headers and params, and a NetCallback whose type argument names the
 * result class. Each chain ends with execute. The class holds no fields, so calls share no state
 * here. callBackListener must be non-null, because both callbacks call it directly.
 */
package com.selvito.kaola.model;

import com.andy.fast.enums.HttpMethod;
import com.andy.fast.util.net.NetCallback;
import com.selvito.kaola.bean.BooleanResult;
import com.selvito.kaola.bean.CityResult;
import com.selvito.kaola.bean.ConfigResult;
import com.selvito.kaola.bean.HelpResult;
import com.selvito.kaola.bean.HomeBannerResult;
import com.selvito.kaola.bean.LoanResult;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.SysInfoResult;
import com.selvito.kaola.bean.VerityCodeResult;
import com.selvito.kaola.bean.VersionResult;
import com.selvito.kaola.util.HttpUtil;

import java.util.Map;

/**
 * Every method here uses GET except submitAccess, which uses POST.
 */
public class AppModel implements AppApi {

    /**
     * Takes no parameters or headers, and the reply is a HelpResult wrapping one LoanBean.
     */
    @Override
    public void loadHelp(CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url( "lsmcms/mobile/sys/help/cms/item")
                .callback( new NetCallback<HelpResult>() {
                    // The listener receives the whole envelope rather than its data field, so
                    // checking code and message is left to the receiver.
                    @Override
                    public void onSuccess(HelpResult result) {
                        callBackListener.onSuccess(result);
                    }

                    // A failure reaches the listener only as the String the network layer
                    // supplies, with no status code or exception attached.
                    @Override
                    public void onFailure(String s) {
                        callBackListener.onFailure(s);
                    }
                }).execute();
    }

    /**
     * Sends the caller's map as request parameters and relays a SysInfoResult, the type
     * SettingsView.showSysInfo takes.
     */
    @Override
    public void loadSysInfo(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/app")
                .params(param).callback(new NetCallback<SysInfoResult>() {
            @Override
            public void onSuccess(SysInfoResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Relays a HomeBannerResult list, the type HomeView.showBanners accepts.
     */
    @Override
    public void loadRecommend(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/recommend")
                .params(param).callback(new NetCallback<HomeBannerResult>() {
            @Override
            public void onSuccess(HomeBannerResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * The reply type ConfigResult extends com.andy.fast's BaseResult, so its accessors come from
     * that class, not from this package's BaseResult.
     */
    @Override
    public void loadConfig(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/app/config")
                .params(param).callback(new NetCallback<ConfigResult>() {
            @Override
            public void onSuccess(ConfigResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Relays a LoanResult, the type shown by both HomeView.showLoans and LoanView.showLoans.
     */
    @Override
    public void loadLoans(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/web/list")
                .params(param).callback(new NetCallback<LoanResult>() {
            @Override
            public void onSuccess(LoanResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * The reply is a StringResult, matching ChannelView.showChannel.
     */
    @Override
    public void loadChannel(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/channel")
                .params(param).callback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Takes no parameters and relays the allowed-city list as a CityResult of id/value CityBean
     * pairs.
     */
    @Override
    public void loadCities(CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/basic/common/data/allow/city")
                .callback(new NetCallback<CityResult>() {
            @Override
            public void onSuccess(CityResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Calls the sendcode path with the caller's params, and the VerityCodeResult matches
     * LoginView.showVerityCode.
     */
    @Override
    public void sendVerityCode(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/sendcode")
                .params(param).callback(new NetCallback<VerityCodeResult>() {
            @Override
            public void onSuccess(VerityCodeResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * The only POST in this class. Headers and params both come straight from the caller's maps.
     */
    @Override
    public void submitAccess(Map headers, Map params, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.POST)
                .url("lsmcms/api/mobile/item/access")
                .headers(headers)
                .params(params).callback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Sends headers only, with no params, and relays a BooleanResult for
     * LoginView.showCheckResult.
     */
    @Override
    public void checkExtend(Map headers, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/api/mobile/user/extend/check")
                .headers(headers).callback(new NetCallback<BooleanResult>() {
            @Override
            public void onSuccess(BooleanResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Unlike every other path here, "source.json" has no lsmcms prefix. It sends no params or
     * headers and yields a StringResult.
     */
    @Override
    public void loadSource(CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("source.json")
                .callback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Logs in by GET with the caller's params, and the LoginResult goes to the listener unchanged.
     */
    @Override
    public void login(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/doLogin")
                .params(param).callback(new NetCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * The params map comes first and headers second, the reverse of submitAccess, so swapping the
     * arguments sends each map in the other role.
     */
    @Override
    public void submitFeedback(Map params, Map headers, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/api/mobile/user/feedback")
                .headers(headers)
                .params(params).callback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * The VersionResult relayed here is the type ChannelView.showVersion takes.
     */
    @Override
    public void loadVersion(Map param, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/mobile/sys/app/version")
                .params(param).callback(new NetCallback<VersionResult>() {
            @Override
            public void onSuccess(VersionResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }

    /**
     * Sends headers only, with no params, to the cancellation path, and the reply is a
     * StringResult.
     */
    @Override
    public void cancelAccount(Map headers, CallBackListener callBackListener) {
        HttpUtil.getInstance().method(HttpMethod.GET)
                .url("lsmcms/api/mobile/user/cancellation")
                .headers(headers).callback(new NetCallback<StringResult>() {
            @Override
            public void onSuccess(StringResult result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFailure(String s) {
                callBackListener.onFailure(s);
            }
        }).execute();
    }


}
