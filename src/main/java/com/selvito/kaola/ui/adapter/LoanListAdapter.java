/*
 * Lists loan products in a RecyclerView; each row shows a logo, name, amount, term, rate and
 * feature text. Which constructor builds the holder fixes its mode: with an ExtraParamsFiller it
 * shows bare values, with a HomePresenter it adds labels. On tap, a user who is not logged in is
 * sent to LoginActivity. Otherwise, click parameters are built and handed to whichever
 * collaborator is set, and WebViewActivity opens with a URL chosen by the loan type.
 */
package com.selvito.kaola.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.andy.fast.ui.adapter.base.BaseRecyclerViewAdapter;
import com.andy.fast.ui.adapter.base.BaseRecyclerViewHolder;
import com.andy.fast.ui.adapter.base.OnItemClickListener;
import com.andy.fast.ui.adapter.base.ViewHolderCreator;
import com.andy.fast.util.IntentUtil;
import com.andy.fast.util.StringUtil;
import com.selvito.kaola.presenter.home.ExtraParamsFiller;
import com.selvito.kaola.presenter.home.HomePresenter;
import com.selvito.kaola.R;
import com.selvito.kaola.bean.LoanBean;
import com.selvito.kaola.bean.LoginBean;
import com.selvito.kaola.common.AppConstants;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.ui.activity.LoginActivity;
import com.selvito.kaola.ui.activity.WebViewActivity;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.ChannelUtil;
import com.selvito.kaola.util.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanListAdapter extends BaseRecyclerViewAdapter<LoanBean>{

    public LoanListAdapter(Context context, List<LoanBean> mDatas, ViewHolderCreator viewHolderCreator) {
        super(context, mDatas, viewHolderCreator);
    }

    public static class ViewHolder extends BaseRecyclerViewHolder {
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
        @BindView(R.id.ll_view)
        LinearLayout ll_view;
        @BindView(R.id.tv_info)
        TextView tv_info;
        /**
         * True when built with an ExtraParamsFiller and false with a HomePresenter; bindLoan
         * chooses the text format from it.
         */
        boolean plainMode;
        /**
         * Only one of filler and homePresenter is set, depending on the constructor; the other
         * stays null and is skipped on click.
         */
        ExtraParamsFiller filler;
        HomePresenter homePresenter;

        public ViewHolder(Context context, int layoutRes, ViewGroup parent, OnItemClickListener<LoanBean> itemClickListener, ExtraParamsFiller filler) {
            super(context, layoutRes, parent, itemClickListener);
            this.filler = filler;
            plainMode = true;
        }

        public ViewHolder(Context context, int layoutRes, ViewGroup parent, OnItemClickListener<LoanBean> itemClickListener, HomePresenter homePresenter) {
            super(context, layoutRes, parent, itemClickListener);
            this.homePresenter = homePresenter;
            plainMode = false;
        }

        @Override
        public void initData(Context context, Object bean, int position) {
            bindLoan(context, (LoanBean) bean, position);
        }

        public void bindLoan(final Context context, final LoanBean loan, int position) {
            // The logo URL is the stored base URL, then img/show/, then the loan's logo value.
            ImageLoader.loadImage(context, AppStore.getBaseUrl() + "img/show/" + loan.getLogo(), iv_pic, true);
            tv_name.setText(loan.getTname());
            if (!plainMode) {
                // Concatenating with an empty string turns getGamount into text whatever its type;
                // term and rate each get a label prefix.
                tv_limit.setText(loan.getGamount() + "");
                tv_time.setText("贷款期限：" + loan.getTerm());
                tv_rate.setText("日利率：" + loan.getTate());
            } else {
                tv_limit.setText(loan.getAmount());
                tv_time.setText(loan.getTerm());
                tv_rate.setText(loan.getTate());
            }
            tv_info.setText(loan.getFeature());
            // Each bind sets a new listener in place of the old one, so a recycled row acts on the
            // loan it currently shows.
            ll_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user is read when the row is clicked, not when it is bound, so a login
                    // after the list appears is used without a rebind.
                    final LoginBean user = MainApplication.getUser();
                    if (StringUtil.isEmpty(user)) {
                        IntentUtil.startActivity(context, LoginActivity.class, null, "登录");
                    } else {
                        // The header map carries only uid; params repeats uid and adds the loan
                        // tid, channel and platform.
                        Map<String, Object> headerParams = new HashMap<>();
                        headerParams.put("uid", user.getUid());
                        Map<String, Object> params = new HashMap<>();
                        params.put("tid", loan.getTid());
                        params.put("uid", user.getUid());
                        params.put("channel", ChannelUtil.getChannel(context));
                        params.put("platform", AppConstants.PLATFORM);
                        if (filler != null)
                            filler.onLoanClick(headerParams, params);
                        if (homePresenter != null)
                            homePresenter.recordClick(headerParams, params);

                        // the loan type decides which user value is appended to the url
                        Bundle bundle = new Bundle();
                        // Example: with type 2, uid 42 and a loan url ending in /apply, the url
                        // becomes /apply?uid=42. Type 0 keeps the url as is, and type 1 appends
                        // ?phone= and the user's phone.
                        switch (loan.getType()) {
                            case 0:
                                bundle.putString("url", loan.getUrl());
                                break;
                            case 1:
                                bundle.putString("url", loan.getUrl() + "?phone=" + user.getPhone());
                                break;
                            case 2:
                                bundle.putString("url", loan.getUrl() + "?uid=" + user.getUid());
                                break;
                        }
                        IntentUtil.startActivity(context, WebViewActivity.class, bundle, loan.getTname());
                    }
                }
            });
        }
    }
}
