/*
 * Binds the pager, the channel text and the login button of a WelcomeActivity layout, and routes
 * login clicks to onViewClicked. The button is looked up once, cast into the target field and also
 * kept in btnLoginView. That lets unbind detach its listener after the target fields are nulled.
 * unbind works only once; a second call throws.
 */
package com.selvito.kaola.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvito.kaola.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
    private WelcomeActivity target;

    private View btnLoginView;

    public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
        this.target = target;

        target.vp_welcome = Utils.findRequiredViewAsType(source, R.id.vp_welcome, "field 'vp_welcome'", ViewPager.class);
        target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
        View view;
        // One lookup serves both the field and the click listener, hence the combined description
        // used in the error if the id is missing.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
        // castView throws with the given description if the view is not a Button.
        target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
        // Kept here because unbind nulls target.btn_login before removing the listener.
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeActivity target = this.target;
        // target is nulled on the first call, so this guard makes a repeat call fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_welcome = null;
        target.tv_channel = null;
        target.btn_login = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

    }
}
