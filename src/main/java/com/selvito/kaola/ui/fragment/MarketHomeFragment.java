/*
 * Home screen that shows a banner carousel of loans, an optional recommended-loan card and a paged
 * loan list inside one scroll view. initData starts the banner and list requests through
 * HomePresenter. The replies arrive in showBanners and showLoans, while pull-to-refresh and
 * load-more reuse the same page counter as stopRefreshing. The banner pages and the recommended
 * card open a loan only for a logged-in user: they record the click through recordClick, then open
 * WebViewActivity with the loan's URL, and a user who is not logged in is sent to LoginActivity.
 * updateLocation and updateZhulidai are public and read their data from AppStore.
 */
package com.selvito.kaola.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.PageUtil;
import com.andy.fast.util.StringUtil;
import com.andy.fast.widget.MyNestedScrollView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvito.kaola.presenter.home.HomePresenter;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.HomeBannerResult;
import com.selvito.kaola.bean.LoanBean;
import com.selvito.kaola.bean.LoanResult;
import com.selvito.kaola.common.AppConstants;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.ui.activity.LoginActivity;
import com.selvito.kaola.ui.activity.WebViewActivity;
import com.selvito.kaola.ui.adapter.LoanListAdapter;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.ChannelUtil;
import com.selvito.kaola.util.ImageLoader;
import com.selvito.kaola.view.home.HomeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：首页 显示Banner和我的助利贷以及借款列表
 */
public class MarketHomeFragment extends AppBaseFragment implements HomeView {

    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ll_zhulidai)
    LinearLayout ll_zhulidai;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_rate)
    TextView tv_rate;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.ll_view)
    LinearLayout ll_view;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.myScrollView)
    MyNestedScrollView myScrollView;

    /**
     * Fixed sort key for the home list; in MarketFragment's sort tab, key 3 is the one labelled
     * "额度最大".
     */
    int sortType = 3;

    LoanListAdapter loanAdapter;

    /**
     * Inner, non-static class, so each banner page can reach the fragment's _context, user and
     * presenter when clicked.
     */
    public class BannerHolder extends Holder {
        TextView titleView;
        TextView loanView;
        RelativeLayout rootLayout;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            titleView = itemView.findViewById(R.id.tv_title);
            loanView = itemView.findViewById(R.id.tv_loan);
            rootLayout = itemView.findViewById(R.id.rl_view);
        }

        @Override
        public void updateUI(Object data) {
            LoanBean loan = (LoanBean) data;
            bind(loan);
        }

        /**
         * The title shows the loan name and the second line its upper amount; the click listener
         * is attached again each time a page is bound.
         */
        public void bind(LoanBean loan) {
            titleView.setText(loan.getTname());
            loanView.setText(loan.getGamount() + "");
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is read at click time, so logging in after the banner was built
                    // takes effect without a rebind.
                    user = MainApplication.getUser();
                    if (StringUtil.isEmpty(user)) {
                        IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                    } else {
                        if (!StringUtil.isEmpty(loan)) {
                            // Two maps go to recordClick: one with only the uid, and one with the
                            // loan tid, uid, channel and platform. The click is recorded before
                            // the page is opened.
                            Map<String, Object> uidParams = new HashMap<>();
                            uidParams.put("uid", user.getUid());
                            Map<String, Object> trackParams = new HashMap<>();
                            trackParams.put("tid", loan.getTid());
                            trackParams.put("uid", user.getUid());
                            trackParams.put("channel", ChannelUtil.getChannel(_context));
                            trackParams.put("platform", AppConstants.PLATFORM);
                            ((HomePresenter) presenter).recordClick(uidParams, trackParams);
                            Bundle bundle = new Bundle();
                            String url = "";
                            int openType = loan.getType();
                            // type 2 appends the user's uid and type 1 appends the phone; for
                            // example, URL U with uid 42 and type 2 becomes "U?uid=42". For any
                            // other type, url stays empty and the bundle gets no "url" key, but
                            // the activity is still started.
                            switch (openType) {
                                case 2:
                                    url = loan.getUrl() + "?uid=" + user.getUid();
                                    bundle.putString("url", url);
                                    break;
                                case 1:
                                    url = loan.getUrl() + "?phone=" + user.getPhone();
                                    bundle.putString("url", url);
                                    break;
                                case 0:
                                    url = loan.getUrl();
                                    bundle.putString("url", url);
                                    break;
                            }
                            IntentUtil.startActivity(_context, WebViewActivity.class, bundle, loan.getTname());
                        }
                    }
                }
            });
        }
    }

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_market_home;
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return createPresenter();
    }

    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    protected void initData() {
        ib_back.setVisibility(View.GONE);
        tv_location.setVisibility(View.VISIBLE);
        // The location label is shown and coloured only on this screen; its text comes later from
        // updateLocation.
        tv_location.setTextColor(_context.getResources().getColor(R.color.color_location));
        tv_title.setText(getResources().getString(R.string.app_name));
        loadBanners();
        loadLoanList();
        // Making the list unfocusable keeps it from taking focus inside the nested scroll view.
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh reloads both the banners and page 1 of the list, while load-more
                // below fetches only the next list page.
                page = 1;
                loadBanners();
                loadLoanList();
            }
        });
        refresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                loadLoanList();
            }
        });
    }

    private void loadBanners() {
        // Banners are requested with the shared base params and no page number.
        Map<String, Object> params = buildParams();
        ((HomePresenter) presenter).getBanners(params);
    }

    public void updateLocation() {
        tv_location.setText(AppStore.getLocation());
    }

    public void updateZhulidai() {
        // The card is hidden unless AppStore has a recommended loan; when it has one, bindLoan
        // fills the card again.
        if (AppStore.hasRecommendedLoan()) {
            ll_zhulidai.setVisibility(View.VISIBLE);
            bindLoan(AppStore.getLoanBean());
        } else {
            ll_zhulidai.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the banner to inflate adapter_banner for each page and wrap it in a BannerHolder.
     */
    CBViewHolderCreator bannerCreator = new CBViewHolderCreator() {
        @Override
        public Holder createHolder(View itemView) {
            return new BannerHolder(itemView);
        }

        @Override
        public int getLayoutId() {
            return R.layout.adapter_banner;
        }
    };

    @Override
    public void showBanners(HomeBannerResult result) {
        // Only code 0 fills the banner, turning every 3000 ms with gray and white indicators
        // centred horizontally; -1 shows the message, and any other code leaves the banner as it
        // was.
        switch (result.getCode()) {
            case 0:
                List<LoanBean> loans = result.getData();
                banner.setPages(bannerCreator, loans)
                        .setPointViewVisible(true)
                        .setPageIndicator(new int[]{R.drawable.rect_gray, R.drawable.rect_white})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .startTurning(3000);
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
    }

    /**
     * The new adapter is stored in loanAdapter, so later pages can be handed the existing one.
     */
    private LoanListAdapter createLoanAdapter(List<LoanBean> loans) {
        loanAdapter = new LoanListAdapter(_context, loans, this::createLoanHolder);
        return loanAdapter;
    }

    private LoanListAdapter.ViewHolder createLoanHolder(ViewGroup parent) {
        return new LoanListAdapter.ViewHolder(_context, R.layout.adapter_market_list_item, parent, null, (HomePresenter) presenter);
    }

    /**
     * The list request is built here and not with buildPageParams: sort, channel, platform, page
     * and AppConstants.PAGE_ROWS rows.
     */
    private void loadLoanList() {
        Map<String, Object> params = new HashMap<>();
        params.put("sort", sortType);
        params.put("channel", ChannelUtil.getChannel(_context));
        params.put("platform", AppConstants.PLATFORM);
        params.put("page", page);
        params.put("rows", AppConstants.PAGE_ROWS);
        ((HomePresenter) presenter).getLoanList(params);
    }

    public void bindLoan(LoanBean loan) {
        // The logo URL is the base URL plus "img/show/" plus the logo name; the limit reads
        // lower~upper, for example "1000~5000".
        ImageLoader.loadImage(_context, AppStore.getBaseUrl() + "img/show/" + loan.getLogo(), iv_pic, true);
        tv_name.setText(loan.getTname());
        tv_limit.setText(loan.getLamount() + "~" + loan.getGamount());
        tv_time.setText(loan.getTerm());
        tv_rate.setText("日利率：" + loan.getTate());
        tv_info.setText(loan.getFeature());

        ll_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                user = MainApplication.getUser();
                if (StringUtil.isEmpty(user)) {
                    IntentUtil.startActivity(_context, LoginActivity.class, null, "登录");
                } else {
                    // Unlike the banner, this click adds the city code to the base params and
                    // always appends only the uid to the URL, whatever the loan type.
                    Map<String, Object> params = buildParams();
                    params.put("tid", loan.getTid());
                    params.put("uid", user.getUid());
                    params.put("citycode",AppStore.getCityCode());
                    ((HomePresenter) presenter).recordClick(buildUserParams(), params);
                    Bundle bundle = new Bundle();
                    String url = loan.getUrl() + "?uid=" + user.getUid();
                    bundle.putString("url", url);
                    IntentUtil.startActivity(_context, WebViewActivity.class, bundle, loan.getTname());
                }
            }
        });
    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }

    /**
     * Same rule as MarketFragment: page 1 ends the refresh, and a higher page ends load-more.
     */
    public void stopRefreshing() {
        if (page == 1)
            refresh.finishRefresh();
        else
            refresh.finishLoadMore();
    }

    @Override
    public void showLoans(LoanResult result) {

        switch (result.getCode()) {
            case 0:
                // The same paging path as MarketFragment, except that rows use
                // adapter_market_list_item and HomePresenter.
                List<LoanBean> loans = result.getData();
                PageUtil.page(_context, loans, recyclerView, loanAdapter, page,
                        () -> createLoanAdapter(loans));
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 999:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        stopRefreshing();
        // A load-more that brought no page steps the counter back, so the next one asks for it again.
        if (result.getCode() != 0 && page > 1)
            page--;
    }

    @Override
    public void showToast(ToastMode showMode, String message) {
        // Any toast, including the -1 banner error, also ends the list spinner.
        super.showToast(showMode, message);
        stopRefreshing();
    }
}
