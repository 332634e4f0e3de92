/*
 * Collects the phone number and protocol consent, then asks LoginPresenter to send a code. On a
 * zero result code it opens LoginTwoActivity with the number and closes itself. The two protocol
 * links open WebViewActivity on the agreement and assessment addresses from AppStore's sys info,
 * tagged with this build's channel. The login and check callbacks of LoginView are left empty
 * here.
 */
package com.selvito.kaola.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.BooleanResult;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.SysInfoBean;
import com.selvito.kaola.bean.VerityCodeResult;
import com.selvito.kaola.presenter.account.LoginPresenter;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.ChannelUtil;
import com.selvito.kaola.util.DeviceUtil;
import com.selvito.kaola.view.account.LoginView;

import java.util.Map;

/**
 * First login step: the phone number and the protocol box; a code is sent and LoginTwoActivity
 * takes it.
 */
public class LoginActivity extends BaseBussActivity implements LoginView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.cb_protocol)
    CheckBox cb_protocol;

    @Override
    protected BasePresenter CreatePresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_login;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadView() {
    }

    @Override
    public void hideView() {
    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_protocol_1, R.id.tv_protocol_2})
    public void onViewClicked(View view) {
        // The protocol branches use this sys info, so AppStore must already hold it when they are
        // tapped.
        SysInfoBean sysInfo = AppStore.getSysInfo();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_login:
                String phone = et_phone.getText().toString();
                // An empty number stops here with a toast, and nothing is sent.
                if (StringUtil.isEmpty(phone)) {
                    showToast(ToastMode.SHORT, "请输入手机号");
                    return;
                }
                // The protocol box must be ticked before any code is requested.
                if (!cb_protocol.isChecked()) {
                    showToast(ToastMode.SHORT, "请先阅读并同意协议");
                    return;
                }
                // Adds the phone number and device id to the shared channel and platform fields
                // before the request.
                Map<String, Object> baseMap = getBaseMap();
                baseMap.put("phone", phone);
                baseMap.put("imei", DeviceUtil.getImei(_context));
                ((LoginPresenter) presenter).getVerifyCode(baseMap);
                break;
            case R.id.tv_protocol_1:
                // For an agreement address A and channel C, the page opened is A?channel=C.
                bundle.putString("url", sysInfo.getAgreement() + "?channel=" + ChannelUtil.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol1));
                break;
            case R.id.tv_protocol_2:
                bundle.putString("url", sysInfo.getAssessment() + "?channel=" + ChannelUtil.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol2));
                break;
        }
    }

    @Override
    public void showVerityCode(VerityCodeResult result) {
        // Code -1 shows the server's message, 0 moves on to the next step, and any other code does
        // nothing.
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                Bundle bundle = new Bundle();
                // The next screen receives the number currently in the field.
                bundle.putString("phone", et_phone.getText().toString());
                IntentUtil.startActivity(_context, LoginTwoActivity.class, bundle, "登录");
                // Finishing removes this screen from the back stack, so going back from the next
                // step does not return here.
                finish();
                break;
        }
    }

    @Override
    public void showLogin(LoginResult result) {
    }

    @Override
    public void showCheckResult(BooleanResult result) {
    }
}
