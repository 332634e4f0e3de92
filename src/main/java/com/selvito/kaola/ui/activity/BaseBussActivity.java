package com.selvito.kaola.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.andy.fast.ui.activity.base.BaseActivity;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.LoginBean;
import com.selvito.kaola.common.AppConstants;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.util.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the screens with the shared title bar: the intent's title, a back button that closes
 * and an open-in-browser action, hidden at first, that hands the "url" extra to a browser.
 */
public abstract class BaseBussActivity extends BaseActivity {

    protected LoginBean user;

    /**
     * Fields every request carries: the build's channel and the platform code.
     */
    protected Map<String, Object> getBaseMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", ChannelUtil.getChannel(_context));
        map.put("platform", AppConstants.PLATFORM);
        return map;
    }

    /**
     * Headers naming the logged-in user.
     */
    protected Map<String, Object> getUserParams() {
        // Requires a logged-in user, since getUser() is dereferenced directly.
        Map<String, Object> headers = new HashMap<>();
        headers.put("uid", MainApplication.getUser().getUid());
        return headers;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.ib_back).setOnClickListener(v -> finish());
        // Reads the "url" extra on each click, not once at setup.
        findViewById(R.id.tv_open).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("url")))));
    }

    /**
     * The action starts hidden; screens call this to show it.
     */
    public void openExternal(boolean show) {
        findViewById(R.id.tv_open).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
