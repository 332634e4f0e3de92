/*
 * Shows the user tab: a title, the logged-in phone number or a login prompt, and a protocol entry.
 * It reads the user from MainApplication again each time it resumes. Clicks go to
 * ProtocolActivity, or to LoginActivity when nobody is logged in.
 */
package com.selvito.kaola.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.selvito.kaola.R;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.ui.activity.LoginActivity;
import com.selvito.kaola.ui.activity.ProtocolActivity;
import com.selvito.kaola.view.account.PageView;

/**
 * 类描述：我的 显示登录的手机号或登录入口，以及协议入口
 */
public class MarketUserFragment extends AppBaseFragment implements PageView {

    TextView tv_phone;

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_market_user;
    }

    @Override
    protected BasePresenter CreatePresenter() {
        // No presenter, because this page sends no requests.
        return null;
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.ib_back).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_title)).setText("我的");
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this::onViewClicked);
        view.findViewById(R.id.rl_protocol).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void initData() {
        // Refreshes the cached user field that onViewClicked checks.
        user = MainApplication.getUser();
        tv_phone.setText(user == null ? "登录/注册" : user.getPhone());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the login screens shows the user who just logged in.
        initData();
    }

    @Override
    public void onViewClicked(View view) {
        // A protocol click always opens its screen. A phone click opens login only when no user is
        // stored, and does nothing once someone is logged in.
        if (view.getId() == R.id.rl_protocol) {
            IntentUtil.startActivity(_context, ProtocolActivity.class, null, "协议与说明");
        } else if (user == null) {
            IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
        }
    }

    @Override
    public void loadView() {
    }

    @Override
    public void hideView() {
    }
}
