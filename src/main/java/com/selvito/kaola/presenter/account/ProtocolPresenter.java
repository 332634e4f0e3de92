package com.selvito.kaola.presenter.account;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.view.account.PlaceholderView;

/**
 * Protocol screen: it asks the server for nothing.
 */
public class ProtocolPresenter extends BasePresenter<PlaceholderView> {
}
