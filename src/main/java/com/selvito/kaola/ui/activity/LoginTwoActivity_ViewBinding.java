/*
 * Binds the second login screen's views to a LoginTwoActivity. The phone text, verify-code label,
 * login button and code input go into the activity's fields. Clicks on the label and on the button
 * are sent through a debouncing listener to onViewClicked. unbind clears the fields and listeners
 * and throws if it is called twice.
 */
package com.selvito.kaola.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jkb.vcedittext.VerificationCodeEditText;
import com.selvito.kaola.R;

public class LoginTwoActivity_ViewBinding implements Unbinder {
  private LoginTwoActivity target;

  private View verifyCodeView;

  private View btnLoginView;

  public LoginTwoActivity_ViewBinding(final LoginTwoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    // The label is both a field and a click source, so one lookup serves both. castView checks its
    // type, and the same view is kept so its listener can be detached later.
    view = Utils.findRequiredView(source, R.id.tv_verify_code, "field 'tv_verify_code' and method 'onViewClicked'");
    target.tv_verify_code = Utils.castView(view, R.id.tv_verify_code, "field 'tv_verify_code'", TextView.class);
    verifyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vct_input = Utils.findRequiredViewAsType(source, R.id.vct_input, "field 'vct_input'", VerificationCodeEditText.class);
  }

  @Override
  public void unbind() {
    LoginTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone_number = null;
    target.tv_verify_code = null;
    target.btn_login = null;
    target.vct_input = null;

    // The listeners are removed so that these views no longer call into the activity after unbind.
    verifyCodeView.setOnClickListener(null);
    verifyCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
