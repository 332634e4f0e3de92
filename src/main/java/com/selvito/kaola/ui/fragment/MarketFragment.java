/*
 * Shows a filterable, paged list of loan products under a drop-down menu with three tabs: sort
 * order, amount range and term range. setupFilterMenu builds the tabs and the list area and picks
 * up recyclerView and refreshLayout, which initData then wires to pull-to-refresh and load-more.
 * Every trigger (a tab click, a refresh, load-more, onResume) sets the page and the filter fields,
 * then calls loadList, which sends them to the ExtraParamsFiller presenter. The reply comes back
 * through showLoans, or through showToast on failure, and both end the active spinner according to
 * the current page.
 */
package com.selvito.kaola.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.util.PageUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.selvito.kaola.presenter.home.ExtraParamsFiller;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.LoanBean;
import com.selvito.kaola.bean.LoanResult;
import com.selvito.kaola.bean.MoneyBean;
import com.selvito.kaola.bean.TimeBean;
import com.selvito.kaola.bean.TypeBean;
import com.selvito.kaola.ui.adapter.LoanListAdapter;
import com.selvito.kaola.ui.adapter.MoneyAdapter;
import com.selvito.kaola.ui.adapter.TimeAdapter;
import com.selvito.kaola.ui.adapter.TypeAdapter;
import com.selvito.kaola.util.AppInitializer;
import com.selvito.kaola.view.home.LoanView;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：钱包- 显示借款列表
 */
public class MarketFragment extends AppBaseFragment implements LoanView {

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The three filter lists, added in the same order as the tab titles in setupFilterMenu so that
     * each tab gets its matching list.
     */
    List<View> popupViews = new ArrayList<>();
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    MoneyAdapter moneyAdapter;
    TimeAdapter timeAdapter;
    TypeAdapter typeAdapter;
    LoanListAdapter loanListAdapter;
    private boolean loaded = false;
    /**
     * Sort key sent by loadList; an empty string stands for the "不限" choice, and any click on the
     * amount or term tab clears it.
     */
    String sortKey = "";

    /**
     * Amount and term bounds sent by loadList; an empty value leaves that side open. A click on
     * any tab clears the other tabs' values, so at most one filter is in force at a time.
     */
    String lowerAmount = "";
    String upperAmount = "";
    String lowerTerm = "";
    String upperTerm = "";

    @Override
    protected int getLayout(Bundle savedInstanceState) {
        return R.layout.fragment_market;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setupFilterMenu(view);
    }

    @Override
    protected void initData() {
        // This relies on setupFilterMenu, which runs from initView, having already assigned
        // recyclerView and refreshLayout; without it the calls below would hit null fields.
        ib_back.setVisibility(View.GONE);
        tv_title.setText("钱包");
        loadList();
        recyclerView.setLayoutManager(new LinearLayoutManager(_context));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting page to 1 before loading also makes stopRefreshing end the refresh
                // spinner and not the load-more one.
                page = 1;
                loadList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if the reply is not code 0, showLoans steps
                // page back down.
                page++;
                loadList();
            }
        });
    }

    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }

    /**
     * These holder factories ignore the parent view and return a bare holder for the ListView
     * adapters.
     */
    private static  TimeAdapter.ViewHolder createTimeHolder(ViewGroup parent) {
        return new TimeAdapter.ViewHolder();
    }

    private static TypeAdapter.ViewHolder createTypeHolder(ViewGroup parent) {
        return new TypeAdapter.ViewHolder();
    }

    private static MoneyAdapter.ViewHolder createMoneyHolder(ViewGroup parent) {
        return new MoneyAdapter.ViewHolder();
    }

    /**
     * Keeps the new adapter in loanListAdapter, so that later pages can be handed the same adapter
     * instead of a new one.
     */
    private LoanListAdapter createLoanAdapter(List<LoanBean> loans){
        loanListAdapter = new LoanListAdapter(_context,loans, this::createLoanHolder);
        return loanListAdapter;
    }

    /**
     * Each loan row uses adapter_market_list_item_1 and is given the presenter cast to
     * ExtraParamsFiller.
     */
    private LoanListAdapter.ViewHolder createLoanHolder(ViewGroup parent){
        return new LoanListAdapter.ViewHolder(_context,R.layout.adapter_market_list_item_1,parent,null, (ExtraParamsFiller) presenter);
    }

    private void setupFilterMenu(View view){
        ArrayList<String> titles = new ArrayList<>();
        titles.add("综合排序");
        titles.add("额度");
        titles.add("期限");

        // Each tab's list is inflated from the same view_recycler layout, so three separate
        // ListView instances come from one layout.
        View listView1 = AppInitializer.inflate(_context, R.layout.view_recycler);
        View listView2 = AppInitializer.inflate(_context, R.layout.view_recycler);
        View listView3 = AppInitializer.inflate(_context, R.layout.view_recycler);
        ListView lv1 = listView1.findViewById(R.id.lv);
        ListView lv2 = listView2.findViewById(R.id.lv);
        ListView lv3 = listView3.findViewById(R.id.lv);

        // Sort choices: the label shown plus the key sent as "sort", with "" for no sorting
        // preference.
        List<TypeBean> typeBeans = new ArrayList<>();
        typeBeans.add(new TypeBean("不限",""));
        typeBeans.add(new TypeBean("下款率最高","0"));
        typeBeans.add(new TypeBean("最新产品","1"));
        typeBeans.add(new TypeBean("速度最快","2"));
        typeBeans.add(new TypeBean("额度最大","3"));
        typeBeans.add(new TypeBean("利息最低","4"));

        // Amount ranges as label, lower bound and upper bound; "50000元以上" leaves the upper bound
        // empty, so only lamount=50000 limits it.
        List<MoneyBean> moneyBeans = new ArrayList<>();

        moneyBeans.add(new MoneyBean("不限","",""));
        moneyBeans.add(new MoneyBean("0-1000元","0","1000"));
        moneyBeans.add(new MoneyBean("1000-3000元","1000","3000"));
        moneyBeans.add(new MoneyBean("3000-5000元","3000","5000"));
        moneyBeans.add(new MoneyBean("5000-10000元","5000","10000"));
        moneyBeans.add(new MoneyBean("10000-50000元","10000","50000"));
        moneyBeans.add(new MoneyBean("50000元以上","50000",""));

        // Terms are sent in days and each month counts as 30 days, so "1-3个月" becomes 30 to 90 and
        // "12个月以上" becomes 360 with no upper bound.
        List<TimeBean> timeBeans = new ArrayList<>();
        timeBeans.add(new TimeBean("不限","",""));
        timeBeans.add(new TimeBean("7-14天","7","14"));
        timeBeans.add(new TimeBean("14-30天","14","30"));
        timeBeans.add(new TimeBean("1-3个月","30","90"));
        timeBeans.add(new TimeBean("3-6个月","90","180"));
        timeBeans.add(new TimeBean("6-12个月","180","360"));
        timeBeans.add(new TimeBean("12个月以上","360",""));

        typeAdapter = new TypeAdapter(typeBeans, MarketFragment::createTypeHolder);
        lv1.setAdapter(typeAdapter);

        moneyAdapter = new MoneyAdapter(moneyBeans, MarketFragment::createMoneyHolder);
        lv2.setAdapter(moneyAdapter);

        timeAdapter = new TimeAdapter(timeBeans, MarketFragment::createTimeHolder);
        lv3.setAdapter(timeAdapter);

        popupViews.add(listView1);
        popupViews.add(listView2);
        popupViews.add(listView3);

        // The loan list and its refresh layout live in the content view handed to the menu, not in
        // the fragment layout, so they are looked up here instead of bound.
        View homePop = AppInitializer.inflate(_context, R.layout.view_popup);

        recyclerView = homePop.findViewById(R.id.recyclerView);
        refreshLayout = homePop.findViewById(R.id.refresh);

        dropDownMenu.setDropDownMenu(titles, popupViews, homePop);
        lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking "最新产品" sets sortKey to "1", clears all four bounds, restarts at page 1,
                // reloads and closes the menu if it is open.
                TypeBean typeBean = (TypeBean) parent.getItemAtPosition(position);
                sortKey = typeBean.getSort()+"";
                lowerAmount = "";
                upperAmount = "";
                lowerTerm = "";
                upperTerm = "";
                page = 1;
                loadList();
                if (dropDownMenu.isShowing()) {
                    dropDownMenu.closeMenu();
                }
            }
        });

        lv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, "1000-3000元" sets lowerAmount "1000" and upperAmount "3000" and
                // clears the sort key and the term bounds before reloading page 1.
                MoneyBean moneyBean = (MoneyBean) parent.getItemAtPosition(position);
                lowerAmount = moneyBean.getLamount()+"";
                upperAmount = moneyBean.getGamount()+"";
                sortKey = "";
                lowerTerm = "";
                upperTerm = "";
                page = 1;
                loadList();
                if (dropDownMenu.isShowing()) {
                    dropDownMenu.closeMenu();
                }
            }
        });

        lv3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, "3-6个月" sets lowerTerm "90" and upperTerm "180" and clears the sort
                // key and the amount bounds before reloading page 1.
                TimeBean timeBean = (TimeBean) parent.getItemAtPosition(position);
                lowerTerm = timeBean.getLterm()+"";
                upperTerm = timeBean.getGterm()+"";
                sortKey = "";
                lowerAmount = "";
                upperAmount = "";
                page = 1;
                loadList();
                if (dropDownMenu.isShowing()) {
                    dropDownMenu.closeMenu();
                }
            }
        });
    }

    /**
     * Starts from buildPageParams for the current page and adds all five filter keys every time,
     * empty or not.
     */
    private void loadList() {
        Map<String, Object> params = buildPageParams(page);
        params.put("sort",sortKey);
        params.put("lamount",lowerAmount);
        params.put("gamount",upperAmount);
        params.put("lterm",lowerTerm);
        params.put("gterm",upperTerm);
        ((ExtraParamsFiller) presenter).getLoanList(params);
    }

    @Override
    protected BasePresenter CreatePresenter() {
        return createPresenter();
    }

    /**
     * loadList and createLoanHolder cast presenter to ExtraParamsFiller, so they expect presenter
     * to be the object made here.
     */
    protected ExtraParamsFiller createPresenter() {
        return new ExtraParamsFiller();
    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 with whatever filter is still set.
        reload();
    }

    public void reload() {
        page = 1;
        loadList();
    }

    /**
     * page 1 means the request came from a refresh or a fresh load, so the refresh spinner is
     * finished; any higher page came from load-more.
     */
    public void stopRefreshing() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showToast(ToastMode showMode, String message) {
        super.showToast(showMode, message);
        stopRefreshing();
    }

    @Override
    public void showLoans(LoanResult result) {
        switch (result.getCode()) {
            // Only code 0 carries a loan list; -1 and 999 just show the server message, and no
            // other code shows anything.
            case 0:
                // createLoanAdapter is handed over as a lambda that holds this page's loans,
                // together with the current adapter and page number.
                List<LoanBean> loans = result.getData();
                PageUtil.page(_context, loans, recyclerView, loanListAdapter, page,
                        () -> createLoanAdapter(loans));
                break;
            case -1:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
            case 999:
                showToast(ToastMode.SHORT, result.getMessage());
                break;
        }
        // This runs before the step-back below, so a failed page-2 request still ends the
        // load-more spinner rather than the refresh one.
        stopRefreshing();
        // A load-more that brought no page steps the counter back, so the next one asks for it again.
        if (result.getCode() != 0 && page > 1)
            page--;
    }
}
