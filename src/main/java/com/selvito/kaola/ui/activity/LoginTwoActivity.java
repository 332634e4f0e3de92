/*
 * Second login step: shows the phone number from the "phone" extra and starts a 60-second resend
 * countdown on the verify-code label at once. From here the user can request a new code or submit
 * the entered code through LoginPresenter. Replies arrive in showVerityCode, showLogin and
 * showCheckResult. A successful login leads to a check for an earlier submission, which may submit
 * an application and open a web page before the screen closes. Each reply acts on code 0 or -1
 * only; -1 toasts the server message and any other code is ignored.
 */
package com.selvito.kaola.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.jkb.vcedittext.VerificationCodeEditText;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.BooleanResult;
import com.selvito.kaola.bean.LoanBean;
import com.selvito.kaola.bean.LoginResult;
import com.selvito.kaola.bean.VerityCodeResult;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.presenter.account.LoginPresenter;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.DeviceUtil;
import com.selvito.kaola.util.VerifyCodeCountDownTimer;
import com.selvito.kaola.view.account.LoginView;

import java.util.Map;

public class LoginTwoActivity extends BaseBussActivity implements LoginView {

  @BindView(R.id.tv_phone_number)
  TextView tv_phone_number;
  @BindView(R.id.tv_verify_code)
  TextView tv_verify_code;
  @BindView(R.id.btn_login)
  Button btn_login;
  @BindView(R.id.vct_input)
  VerificationCodeEditText vct_input;

  /**
   * Replaced rather than restarted after each successful code request; onDestroy cancels whichever
   * instance is current.
   */
  VerifyCodeCountDownTimer countDownTimer;

  @Override
  protected BasePresenter CreatePresenter() {
    return this.newPresenter();
  }

  protected LoginPresenter newPresenter() {
    return new LoginPresenter();
  }

  @Override
  protected int getLayout(Bundle savedInstanceState) {
    return R.layout.activity_login_two;
  }

  /**
   * Sends the displayed phone number and the device IMEI on top of the base parameters; the answer
   * comes back through showVerityCode.
   */
  private void requestVerifyCode() {
    Map<String, Object> baseMap = getBaseMap();
    baseMap.put("phone", tv_phone_number.getText().toString());
    baseMap.put("imei", DeviceUtil.getImei(_context));
    ((LoginPresenter) presenter).getVerifyCode(baseMap);
  }

  private void submitLogin() {
    // An empty code stops here with a toast, so no login request goes out.
    if (StringUtil.isEmpty(vct_input.getText().toString())) {
      showToast(ToastMode.SHORT, "请输入验证码");
      return;
    }
    Map<String, Object> baseMap = getBaseMap();
    baseMap.put("phone", tv_phone_number.getText().toString());
    baseMap.put("valicode", vct_input.getText().toString());
    ((LoginPresenter) presenter).login(baseMap);
  }

  @OnClick({R.id.btn_login, R.id.tv_verify_code})
  @Override
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_verify_code:
          requestVerifyCode();
        break;
      case R.id.btn_login:
          // The soft keyboard is closed before validation, so it also closes when the empty-code
          // toast is shown.
          InputMethodManager inputMethodManager = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
          inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
          submitLogin();
        break;
    }
  }

  @Override
  protected void initData() {
    super.initData();
    String phone = getIntent().getStringExtra("phone");
    tv_phone_number.setText(phone);
    // 60000 ms with a 1000 ms tick gives 60 ticks, and the countdown runs from the moment the
    // screen opens.
    countDownTimer = new VerifyCodeCountDownTimer(_context, tv_verify_code, 60000, 1000, "s后获取", "获取验证码");
    countDownTimer.start();
  }

  @Override
  public void showVerityCode(VerityCodeResult verityCodeResult) {
    switch (verityCodeResult.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, verityCodeResult.getMessage());
        break;
      case 0:
          // The running countdown is cancelled and a fresh 60-second one started, so each
          // successful request resets the wait to a full minute.
          countDownTimer.cancel();
          countDownTimer = new VerifyCodeCountDownTimer(_context, tv_verify_code, 60000, 1000, "s后获取", "获取验证码");
          countDownTimer.start();
        break;
    }
  }

  @Override
  public void showLogin(LoginResult loginResult) {
    switch (loginResult.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, loginResult.getMessage());
        break;
      case 0:
          // The user is kept on this activity and in MainApplication; showCheckResult later reads
          // it back from MainApplication.
          user = loginResult.getData();
          MainApplication.setUser(user);
          // With loans disabled or no matched city, login ends here and the screen closes without
          // the submission check.
          if (AppStore.isLoanDisabled() || !AppStore.isCityMatched()) {
            onBackPressed();
          } else {
            ((LoginPresenter) presenter).checkSubmitted(getUserParams());
          }
        break;
    }
  }

  @Override
  public void showCheckResult(BooleanResult result) {
    switch (result.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, result.getMessage());
        break;
      case 0:
          Boolean submited = result.getData();
          AppStore.setSubmitted(submited);
          Boolean isBlocked = AppStore.isBlocked();
          user = MainApplication.getUser();
          // An application is sent and the web page opened only when nothing was submitted before
          // and AppStore reports blocked. For example, a uid of 42 makes the page address the loan
          // bean's URL followed by ?uid=42.
          if (!submited && isBlocked) {
            LoanBean bean = AppStore.getLoanBean();
            Map<String, Object> baseMap = getBaseMap();
            baseMap.put("tid", bean.getTid());
            baseMap.put("uid", user.getUid());
            baseMap.put("citycode", AppStore.getCityCode());
            ((LoginPresenter) presenter).submitApply(getUserParams(), baseMap);
            Bundle data = new Bundle();
            data.putString("url", bean.getUrl() + "?uid=" + user.getUid());
            IntentUtil.startActivity(_context, WebViewActivity.class, data, bean.getTname());
          }
          // The screen closes on every code-0 reply, whether or not the web page was opened.
          onBackPressed();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    countDownTimer.cancel();
    super.onDestroy();
  }

  @Override
  public void hideView() {

  }

  @Override
  public void loadView() {

  }

  @Override
  public Context getContext() {
    return this;
  }
}
