// Stand-in for the com.andy.fast framework (not served): the base of every page. The view is inflated and bound, the
// presenter attached, then initView and initData run.
package com.andy.fast.ui.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.presenter.base.BasePresenter;
import com.andy.fast.view.IView;

public abstract class BaseFragment extends Fragment implements IView {
    protected Context _context;
    protected BasePresenter presenter;

    public interface FragmentCallBack {
        void setResult(Object... params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _context = getActivity();
        View view = inflater.inflate(getLayout(savedInstanceState), container, false);
        ButterKnife.bind(this, view);
        presenter = CreatePresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
        initView(view);
        initData();
        return view;
    }

    protected abstract int getLayout(Bundle savedInstanceState);

    protected abstract BasePresenter CreatePresenter();

    protected void initView(View view) {
    }

    protected abstract void initData();

    public abstract void onViewClicked(View view);

    @Override
    public void showToast(ToastMode showMode, String message) {
        Toast.makeText(_context, message, showMode == ToastMode.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
