/*
 * Screen with two tappable rows, each of which opens a web page in WebViewActivity. A click reads
 * the current SysInfoBean from AppStore and takes the address that matches the row. It appends the
 * install channel as a query parameter and passes the result under the "url" extra, together with
 * a title string resource. The bindings class wires both rows to onViewClicked; the presenter and
 * view callbacks here have empty bodies.
 */
package com.selvito.kaola.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.selvito.kaola.presenter.account.ProtocolPresenter;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.SysInfoBean;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.ChannelUtil;
import com.selvito.kaola.view.account.PlaceholderView;

public class ProtocolActivity extends BaseBussActivity implements PlaceholderView {

    /**
     * Base class hook; delegates to newPresenter so a subclass can supply its own
     * ProtocolPresenter.
     */
    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    protected ProtocolPresenter newPresenter() {
        return new ProtocolPresenter();
    }

    @Override
    public Context getContext() {
        return ProtocolActivity.this;
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_protocol;
    }

    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }

    @Override
    @OnClick({R.id.rl_protocol1, R.id.rl_protocol2})
    public void onViewClicked(View view) {
        // sysInfo is dereferenced without a null check, so AppStore must hold system info before
        // either row is tapped.
        SysInfoBean sysInfo = AppStore.getSysInfo();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_protocol1:
                // Example: agreement address A with channel C becomes "A?channel=C"; the "url" key
                // must match what WebViewActivity reads in initData.
                bundle.putString("url", sysInfo.getAgreement() + "?channel=" + ChannelUtil.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol1));
                break;
            case R.id.rl_protocol2:
                // Same construction as the first row, but built from the assessment address and
                // titled with the second protocol string.
                bundle.putString("url", sysInfo.getAssessment() + "?channel=" + ChannelUtil.getChannel(_context));
                IntentUtil.startActivity(_context, WebViewActivity.class, bundle, getResources().getString(R.string.protocol2));
                break;
        }
    }
}
