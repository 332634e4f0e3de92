// Stand-in for the com.andy.fast framework (not served): what every screen offers its presenter.
package com.andy.fast.view;

import android.content.Context;

import com.andy.fast.enums.ToastMode;

public interface IView {
    Context getContext();

    void loadView();

    void hideView();

    void showToast(ToastMode showMode, String message);
}
