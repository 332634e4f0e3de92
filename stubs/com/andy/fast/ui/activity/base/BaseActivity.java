// Stand-in for the com.andy.fast framework (not served): the base of every screen. onCreate sets the layout, takes the
// context, binds the views, attaches the presenter and then runs initData.
package com.andy.fast.ui.activity.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.view.IView;

public abstract class BaseActivity extends FragmentActivity implements IView {
    protected Context _context;
    protected BasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNotCanCutAndRecordScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isStatusBarBackgroundTran()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        if (isStatusBarTextColorDark()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayout(savedInstanceState));
        _context = getContext();
        ButterKnife.bind(this);
        presenter = CreatePresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initData();
    }

    protected abstract BasePresenter CreatePresenter();

    protected abstract int getLayout(Bundle bundle);

    protected abstract void initData();

    public abstract void onViewClicked(View view);

    protected boolean isStatusBarTextColorDark() {
        return true;
    }

    protected boolean isStatusBarBackgroundTran() {
        return false;
    }

    protected boolean isNotCanCutAndRecordScreen() {
        return false;
    }

    @Override
    public void showToast(ToastMode showMode, String message) {
        Toast.makeText(_context, message, showMode == ToastMode.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
