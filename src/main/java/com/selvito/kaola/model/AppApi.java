/*
 * Declares the backend calls of the model layer, each reporting through a CallBackListener. In
 * AppModel, that listener gets either the typed result or a failure string. The calls differ in
 * whether they take query parameters, request headers, both, or neither.
 */
package com.selvito.kaola.model;

import com.andy.fast.model.base.IModel;

import java.util.Map;

public interface AppApi extends IModel {

    void loadHelp(CallBackListener callBackListener);

    void loadSysInfo(Map param, CallBackListener callBackListener);

    void loadRecommend(Map param, CallBackListener callBackListener);

    void loadConfig(Map param, CallBackListener callBackListener);

    void loadLoans(Map param, CallBackListener callBackListener);

    void loadChannel(Map param, CallBackListener callBackListener);

    void loadCities(CallBackListener callBackListener);

    void sendVerityCode(Map param, CallBackListener callBackListener);

    void submitAccess(Map headers, Map params, CallBackListener callBackListener);

    void checkExtend(Map headers, CallBackListener callBackListener);

    void loadSource(CallBackListener callBackListener);

    void login(Map param, CallBackListener callBackListener);

    /**
     * The params map comes before headers here, the reverse of submitAccess.
     */
    void submitFeedback(Map params, Map headers, CallBackListener callBackListener);

    void loadVersion(Map param, CallBackListener callBackListener);

    void cancelAccount(Map headers, CallBackListener callBackListener);

}
