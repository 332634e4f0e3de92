/*
 * Binds the login screen's views to a LoginActivity. The constructor puts the phone input and the
 * agreement checkbox into the activity's fields. It also routes clicks on the login button and on
 * both agreement labels to onViewClicked. unbind reverses every binding and throws if it is called
 * a second time.
 */
package com.selvito.kaola.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvito.kaola.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The login button is not a field on the activity; this reference exists only so unbind can
   * detach its listener.
   */
  private View btnLoginView;

  private View protocolOneView;

  private View protocolTwoView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // rather than on the first click.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_1, "method 'onViewClicked'");
    protocolOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_2, "method 'onViewClicked'");
    protocolTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled before any field is touched, so a repeat call fails here with nothing
    // half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.cb_protocol = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    protocolOneView.setOnClickListener(null);
    protocolOneView = null;
    protocolTwoView.setOnClickListener(null);
    protocolTwoView = null;
  }
}
