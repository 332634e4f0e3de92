// Stand-in for the com.andy.fast framework (not served): the typed reply of a request; the type argument names the bean the body is parsed into.
package com.andy.fast.util.net;

public interface NetCallback<T> {
    void onSuccess(T result);

    void onFailure(String message);
}
