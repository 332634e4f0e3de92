/*
 * Launch screen that fetches startup data, shows a pager of images on first run and then moves on
 * to MarketActivity. initData starts a startup-info request. showText decodes and stores the
 * returned token, then requests the app configuration with channel and platform. showConfig stores
 * the configuration and, on Android M and later, asks for storage, phone-state and location
 * permissions if any is missing. After the configuration or the permission result it opens
 * MarketActivity, except on first launch, when the user must page to the last image and press the
 * login button.
 */
package com.selvito.kaola.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.activity.base.BaseActivity;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.selvito.kaola.presenter.account.WelcomePresenter;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.ConfigResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.common.AppConstants;
import com.selvito.kaola.ui.adapter.ImagePagerAdapter;
import com.selvito.kaola.util.AppInitializer;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.ChannelUtil;
import com.selvito.kaola.util.DataCodec;
import com.selvito.kaola.util.PrefUtil;
import com.selvito.kaola.view.account.ConfigView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity implements ConfigView {

    @BindView(R.id.vp_welcome)
    ViewPager vp_welcome;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * Read from preferences in initData; showConfig and onRequestPermissionsResult use it to hold
     * back automatic navigation while the pager is shown.
     */
    private boolean isFirstLaunch;
    private ArrayList<ImageView> pageViews;
    private static final int PERMISSIONS_REQUEST_CODE = 123;

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }


    /**
     * Called only from showText after a token is stored, so the configuration request always
     * follows the startup-info response.
     */
    public void requestAppConfig() {
        ((WelcomePresenter) presenter).fetchConfig(buildRequestParams());
    }

    /**
     * Example: channel C gives {channel=C, platform=AppConstants.PLATFORM}; it is protected so a
     * subclass can add keys.
     */
    protected Map<String, Object> buildRequestParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", ChannelUtil.getChannel(_context));
        map.put("platform", AppConstants.PLATFORM);
        return map;
    }

    public void requestStartupInfo() {
        ((WelcomePresenter) presenter).fetchStartupInfo();
    }

    protected WelcomePresenter newPresenter() {
        return new WelcomePresenter();
    }

    @Override
    public Context getContext() {
        Intent intent = getIntent();

        // Every call also finishes this activity when its launch intent has
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT set.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

        return WelcomeActivity.this;
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_welcome;
    }

    @Override
    public void loadView() {
    }

    @Override
    public void hideView() {

    }

    @Override
    protected void initData() {
        tv_channel.setText(ChannelUtil.getChannel(_context));
        // AppStore is initialised before the startup request, whose result path in showText saves
        // into it.
        AppStore.init(); //初始化AppStore

        // The result comes back through showText, which then starts the configuration request.
        requestStartupInfo();
        AppInitializer.init(_context); //初始化

        pageViews = new ArrayList<>();
        // Three pages at indices 0 to 2; the scroll listener below treats index 2 as the last, so
        // adding a page means updating it.
        List<Integer> items = Arrays.asList(R.mipmap.welcome_page_1, R.mipmap.welcome_page_2, R.mipmap.welcome_page_3);
        for (int i = 0; i < items.size(); i++) {
            ImageView pageView = new ImageView(_context);
            pageView.setBackgroundResource(items.get(i));
            pageViews.add(pageView);
        }

        vp_welcome.setAdapter(new ImagePagerAdapter(pageViews));
        vp_welcome.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
                // index is the leftmost visible page. Example: swiping from page 1 to page 2
                // reports index 1 and keeps the button hidden; settled on page 2 the offset is 0
                // and the button appears. Dragging back reports index 1 again and hides it.
                switch (index) {
                    case 0:
                    case 1:
                        btn_login.setVisibility(View.GONE);
                        break;
                    case 2:
                        if (positionOffset == 0) {
                            btn_login.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:

                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:

                        break;
                    default:
                        break;
                }
            }
        });

        //只有是第一次登陆时才需要进入欢迎页,其列为之后都直接进入首页
        isFirstLaunch = PrefUtil.getBoolean(_context, "isFirst", "isFirst", true);
        // On later launches the pager stays hidden and the screen waits for the configuration
        // response to navigate.
        if (isFirstLaunch) {
            vp_welcome.setVisibility(View.VISIBLE);
        } else {
            vp_welcome.setVisibility(View.GONE);
        }
    }

    @Override
    public void showConfig(ConfigResult result) {
        // Code -1 shows the server message, 0 continues, and any other code does nothing, leaving
        // the user on this screen.
        switch (result.getCode()) {
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 0:
                AppStore.saveConfig(result.getData());

                // This array is what gets requested, so it must list the same permissions the
                // check below tests.
                String[] permissions = {
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION",
                };
                // Runtime permission requests exist only from Android M, so earlier versions go
                // straight to the first-launch check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (
                            ContextCompat.checkSelfPermission(_context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(_context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                    || ContextCompat.checkSelfPermission(_context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The answer arrives in onRequestPermissionsResult under
                        // PERMISSIONS_REQUEST_CODE.
                        ActivityCompat.requestPermissions(WelcomeActivity.this,
                                permissions, PERMISSIONS_REQUEST_CODE);
                    } else {
                        if (isFirstLaunch) {
                            return;
                        }
                        IntentUtil.startActivity(_context, MarketActivity.class, null, null);
                        finish();
                    }
                } else {
                    if (isFirstLaunch) {
                        return;
                    }
                    IntentUtil.startActivity(_context, MarketActivity.class, null, null);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // grantResults is not read, so outside first launch navigation happens whether each
        // permission was granted or denied.
        switch (requestCode) {

            case PERMISSIONS_REQUEST_CODE:
                if (isFirstLaunch) {
                    return;
                }
                IntentUtil.startActivity(_context, MarketActivity.class, null, null);
                finish();

                break;

            default:
                break;

        }
    }

    @Override
    protected boolean isStatusBarTextColorDark() {
        return false;
    }

    @Override
    protected boolean isStatusBarBackgroundTran() {
        return false;
    }

    @Override
    protected boolean isNotCanCutAndRecordScreen() {
        return false;
    }

    @Override
    @OnClick({R.id.btn_login})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_login) {
            // The flag is cleared before the token check, so the next launch skips the pager even
            // if the toast below is shown.
            PrefUtil.putBoolean(_context, "isFirst", "isFirst", false);

            // An empty token means showText has not stored one yet; the user stays here and can
            // press again.
            if (StringUtil.isEmpty(AppStore.getToken())) {
                showToast(ToastMode.SHORT, "软件初始化中，请稍后再试");
            } else {
                IntentUtil.startActivity(_context, MarketActivity.class, null, null);
                finish();
            }
        }
    }

    @Override
    public void showText(StringResult result) {
        // Only code 0 is handled; any other code leaves the token unset and requests no
        // configuration.
        switch (result.getCode()) {
            case 0:
                String token = result.getData();
                try {
                    if (!StringUtil.isEmpty(token)) {
                        // If decoding throws, the trace is printed and neither the token nor the
                        // configuration request follows, so the login button keeps showing the
                        // wait toast.
                        AppStore.saveToken(DataCodec.decode(token));
                        requestAppConfig();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
