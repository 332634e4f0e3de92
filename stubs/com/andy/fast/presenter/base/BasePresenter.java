// Stand-in for the com.andy.fast framework (not served): a presenter holds the view it is attached to.
package com.andy.fast.presenter.base;

import com.andy.fast.view.IView;

public abstract class BasePresenter<V extends IView> {
    protected V view;

    public void attach(V view) {
        this.view = view;
    }
}
