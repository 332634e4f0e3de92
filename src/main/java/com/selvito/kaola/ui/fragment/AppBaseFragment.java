/*
 * Gives the main screen's fragments three shared request builders: channel and platform fields,
 * the same fields plus page and row count, and a uid header from the logged-in user. page starts
 * at 1.
 */
package com.selvito.kaola.ui.fragment;

import com.andy.fast.ui.fragment.base.BaseFragment;
import com.selvito.kaola.bean.LoginBean;
import com.selvito.kaola.common.AppConstants;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.util.ChannelUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the main screen's pages: the list page, the user and the shared request fields.
 */
public abstract class AppBaseFragment extends BaseFragment {

    protected int page = 1;
    protected LoginBean user;

    protected Map<String, Object> buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", ChannelUtil.getChannel(_context));
        params.put("platform", AppConstants.PLATFORM);
        return params;
    }

    /**
     * For page 2, the map holds channel, platform, page 2 and rows 10.
     */
    protected Map<String, Object> buildPageParams(int page) {
        Map<String, Object> params = buildParams();
        params.put("page", page);
        params.put("rows", AppConstants.PAGE_ROWS);
        return params;
    }

    /**
     * Headers naming the logged-in user.
     */
    protected Map<String, Object> buildUserParams() {
        Map<String, Object> headers = new HashMap<>();
        // Needs a logged-in user; getUser returns null before login.
        headers.put("uid", MainApplication.getUser().getUid());
        return headers;
    }
}
