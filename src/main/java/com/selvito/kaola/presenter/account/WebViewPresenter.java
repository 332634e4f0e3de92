package com.selvito.kaola.presenter.account;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.view.account.NoticeView;

/**
 * Web page screen: it asks the server for nothing.
 */
public class WebViewPresenter extends BasePresenter<NoticeView> {
}
