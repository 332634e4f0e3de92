// Stand-in for the com.andy.fast framework (not served): the model side of its MVP.
package com.andy.fast.model.base;

public interface IModel {

    interface CallBackListener {
        void onSuccess(Object result);

        void onFailure(String message);
    }
}
