/*
 * Hosts the main screen: a pager with home, market and user fragments, plus tab icons and labels
 * that follow the current page. On start it registers the device and fetches system info, and it
 * fetches help data unless loans are disabled. It then asks the AMap SDK for a location. The first
 * good fix is stored in AppStore and passed to the home fragment, followed by a city-list request
 * unless loans are disabled. The show callbacks store code-0 data in AppStore and toast the
 * message on -1.
 */
package com.selvito.kaola.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.ui.activity.base.BaseActivity;
import com.andy.fast.ui.adapter.base.FragmentAdapter;
import com.andy.fast.ui.fragment.base.BaseFragment;
import com.andy.fast.util.ToastUtil;
import com.andy.fast.widget.MyViewPager;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.CityBean;
import com.selvito.kaola.bean.CityResult;
import com.selvito.kaola.bean.HelpResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.SysInfoResult;
import com.selvito.kaola.common.AppConstants;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.presenter.account.SettingsPresenter;
import com.selvito.kaola.ui.fragment.MarketFragment;
import com.selvito.kaola.ui.fragment.MarketHomeFragment;
import com.selvito.kaola.ui.fragment.MarketUserFragment;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.ChannelUtil;
import com.selvito.kaola.util.DeviceUtil;
import com.selvito.kaola.util.ExitUtil;
import com.selvito.kaola.view.account.SettingsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketActivity extends BaseActivity implements BaseFragment.FragmentCallBack,
    SettingsView {

  @BindView(R.id.vp_main)
  MyViewPager vp_main;
  @BindView(R.id.iv_home)
  ImageView iv_home;

  @BindView(R.id.iv_apply)
  ImageView iv_apply;

  @BindView(R.id.iv_user)
  ImageView iv_user;
  @BindView(R.id.tv_home)
  TextView tv_home;

  @BindView(R.id.tv_apply)
  TextView tv_apply;

  @BindView(R.id.tv_user)
  TextView tv_user;

  /**
   * Built in initData with the three fragments in page order, which switchTab relies on.
   */
  protected FragmentAdapter pagerAdapter;

  protected Fragment homeFragment;
  protected Fragment marketFragment;
  protected Fragment userFragment;


  public AMapLocationClientOption locationOption = null;

  public AMapLocationClient locationClient;

  @Override
  protected BasePresenter CreatePresenter() {
    return newPresenter();
  }

  /**
   * Base parameters for every request from this screen: the channel from ChannelUtil and the fixed
   * platform constant.
   */
  protected Map<String, Object> buildBaseParams() {
    Map<String, Object> params = new HashMap<>();
    params.put("channel", ChannelUtil.getChannel(_context));
    params.put("platform", AppConstants.PLATFORM);

    return params;
  }

  /**
   * Adds the device IMEI to the base parameters before the registration call.
   */
  public void requestDeviceInfo() {
    Map<String, Object> baseMap = buildBaseParams();

    baseMap.put("imei", DeviceUtil.getImei(_context));
    ((SettingsPresenter) presenter).registerDevice(baseMap);
  }

  /**
   * A new client is created on each call. High-accuracy mode with a 2000 ms interval keeps
   * reporting fixes, so the listener stops the client after its first successful one.
   */
  public void startLocation() {
    locationClient = new AMapLocationClient(_context);
    locationOption = new AMapLocationClientOption();
    locationClient.setLocationListener(locationListener);
    locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    locationOption.setInterval(2000L);
    locationClient.setLocationOption(locationOption);
    locationClient.startLocation();
  }

  @Override
  protected void onDestroy() {
    // locationClient is created only in startLocation, which initData calls, so this depends on
    // initData having run.
    locationClient.onDestroy();
    super.onDestroy();
  }

  @Override
  protected boolean isStatusBarBackgroundTran() {
    return true;
  }

  @Override
  protected boolean isStatusBarTextColorDark() {
    return false;
  }

  @Override
  protected int getLayout(Bundle savedInstanceState) {
    return R.layout.activity_market;
  }

  public void requestAppConfig() {
    Map<String, Object> baseMap = buildBaseParams();
    ((SettingsPresenter) presenter).getSysInfo(baseMap);
  }

  protected SettingsPresenter newPresenter() {
    return new SettingsPresenter();
  }

  @Override
  protected void initData() {

    requestDeviceInfo();

    requestAppConfig();

    // Help data is fetched only while loans are enabled; showHelp stores it as the loan bean that
    // LoginTwoActivity later reads.
    if (!AppStore.isLoanDisabled())
      ((SettingsPresenter) presenter).getHelp();
    vp_main.canScroll(false);

    FragmentManager fragmentManager = getSupportFragmentManager();
    List<Fragment> mFragments = new ArrayList<Fragment>();
    homeFragment = new MarketHomeFragment();
    marketFragment = new MarketFragment();
    userFragment = new MarketUserFragment();
    // The add order fixes the page indexes: home 0, market 1, user 2, matching switchTab and the
    // select methods.
    mFragments.add(homeFragment);
    mFragments.add(marketFragment);
    mFragments.add(userFragment);
    pagerAdapter = new FragmentAdapter(fragmentManager, _context, mFragments);
    vp_main.setAdapter(pagerAdapter);
    vp_main.addOnPageChangeListener(pageChangeListener);

    // Location starts last, after homeFragment exists, because the listener casts homeFragment and
    // calls into it.
    startLocation();
  }

  @OnClick({R.id.main_home, R.id.main_apply, R.id.main_user})
  @Override
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.main_home:
          selectHomeTab();
        break;
      case R.id.main_apply:
          selectApplyTab();
        break;
      case R.id.main_user:
          selectUserTab();
        break;
    }
  }

  /**
   * Keeps the tab bar in step with the page. On a tab click, setCurrentItem fires onPageSelected
   * for the new page, which reruns the same select method. Its second setCurrentItem targets the
   * page already shown, so ViewPager fires no further callback.
   */
  ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      switchTab(position);
    }
  };

  private void switchTab(int position) {
    switch (position) {
      case 0:
          selectHomeTab();
        break;
      case 1:
          selectApplyTab();
        break;
      case 2:
          selectUserTab();
        break;
    }
  }

  /**
   * Each select method shows its page and highlights only its own tab. That tab gets the selected
   * icon and colorPrimary text, and the other two get normal icons and gray_deep text.
   */
  private void selectHomeTab() {
    vp_main.setCurrentItem(0);
    iv_home.setImageResource(R.mipmap.main_home_sel);
    iv_apply.setImageResource(R.mipmap.main_apply_nor);
    iv_user.setImageResource(R.mipmap.main_user_nor);
    tv_home.setTextColor(getResources().getColor(R.color.colorPrimary));
    tv_apply.setTextColor(getResources().getColor(R.color.gray_deep));
    tv_user.setTextColor(getResources().getColor(R.color.gray_deep));
  }

  private void selectApplyTab() {
    vp_main.setCurrentItem(1);
    tv_home.setTextColor(getResources().getColor(R.color.gray_deep));
    tv_apply.setTextColor(getResources().getColor(R.color.colorPrimary));
    tv_user.setTextColor(getResources().getColor(R.color.gray_deep));

    iv_home.setImageResource(R.mipmap.main_home_nor);
    iv_apply.setImageResource(R.mipmap.main_apply_sel);
    iv_user.setImageResource(R.mipmap.main_user_nor);
  }

  private void selectUserTab() {
    vp_main.setCurrentItem(2);

    iv_home.setImageResource(R.mipmap.main_home_nor);
    iv_apply.setImageResource(R.mipmap.main_apply_nor);
    iv_user.setImageResource(R.mipmap.main_user_sel);
    tv_home.setTextColor(getResources().getColor(R.color.gray_deep));
    tv_apply.setTextColor(getResources().getColor(R.color.gray_deep));
    tv_user.setTextColor(getResources().getColor(R.color.colorPrimary));
  }

  @Override
  public void setResult(Object... params) {

  }

  @Override
  public void hideView() {

  }

  /**
   * Field initialisers run at construction, so this listener exists before initData calls
   * startLocation.
   */
  private AMapLocationListener locationListener = new AMapLocationListener() {
    //可在其中解析amapLocation获取相应内容。
    @Override
    public void onLocationChanged(AMapLocation location) {
      // A null location or a nonzero error code is only logged, and the client keeps trying at the
      // set interval.
      if (location != null) {
        if (location.getErrorCode() == 0) {
          AppStore.setCity(location.getCity());
          AppStore.setAreaName(location.getDistrict());
          AppStore.setLocationDetail(location.getAddress());
          Log.e("高德定位信息", location.toString());
          ((MarketHomeFragment) homeFragment).updateLocation();
          // a single fix is enough
          locationClient.stopLocation();
          // The city list is requested only once a city name is stored, because showCities matches
          // against AppStore.getCity.
          if (!AppStore.isLoanDisabled())
            ((SettingsPresenter) presenter).getCities();
        } else {
          Log.e("AmapError", "location Error, ErrCode:"
              + location.getErrorCode() + ", errInfo:"
              + location.getErrorInfo());
        }
      }
    }
  };

  @Override
  public void loadView() {

  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  protected boolean isNotCanCutAndRecordScreen() {
    return false;
  }

  @Override
  public void onBackPressed() {
    // Exiting needs a second press as judged by ExitUtil; the first press only shows a toast and
    // the activity stays open.
    if (ExitUtil.isSecondPress()) {
      MainApplication.finishActivities();
      MainApplication.exitApp();
    } else {
      ToastUtil.obtain().Short(_context, "再按一次退出程序");
    }
  }

  @Override
  public void showCities(CityResult cityResult) {
    switch (cityResult.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, cityResult.getMessage());
        break;
      case 0:
          List<CityBean> data = cityResult.getData();
          AppStore.setCities(data);
          String city = AppStore.getCity();
          for (CityBean row : data) {
            // A row matches when either name contains the other, and the first match wins. For
            // example, a located city of "Hangzhou City" matches a row value "Hangzhou". An empty
            // row value would match any city. If nothing matches, the city code and the matched
            // flag are left as they were.
            if (row.getValue().contains(city) || city.contains(row.getValue())) {
              AppStore.setCityCode(row.getId());
              AppStore.setCityMatched(true);
              break;
            }
          }
          ((MarketHomeFragment) homeFragment).updateZhulidai();
        break;
    }
  }

  @Override
  public void showHelp(HelpResult helpResult) {
    switch (helpResult.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, helpResult.getMessage());
        break;
      case 0:
          // The stored loan bean supplies the tid, URL and name that
          // LoginTwoActivity.showCheckResult uses.
          AppStore.setLoanBean(helpResult.getData());
        break;
    }
  }

  @Override
  public void showText(StringResult stringResult) {
    switch (stringResult.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, stringResult.getMessage());
        break;
      // A code-0 reply needs no action here.
      case 0:

        break;
    }
  }

  @Override
  public void showSysInfo(SysInfoResult sysInfoResult) {
    switch (sysInfoResult.getCode()) {
      case -1:
          showToast(ToastMode.SHORT, sysInfoResult.getMessage());
        break;
      case 0:
          AppStore.setSysInfo(sysInfoResult.getData());
        break;
    }
  }
}
