package com.selvito.kaola.presenter;

import com.andy.fast.enums.ToastMode;
import com.andy.fast.model.base.IModel;
import com.andy.fast.view.IView;

/**
 * The presenters' answer to a request: a failure shows its message on the view as a short toast;
 * a success is ignored unless onSuccess is overridden.
 */
public class ToastOnFailure implements IModel.CallBackListener {
    private final IView view;

    public ToastOnFailure(IView view) {
        this.view = view;
    }

    /**
     * Left empty so requests like submitAccess can pass this class as is; presenters override it
     * to hand the result to the view.
     */
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(String message) {
        // Failures always reach the user this way, whichever request made them.
        view.showToast(ToastMode.SHORT, message);
    }
}
