// Stand-in for the com.andy.fast framework (not served): toasts.
package com.andy.fast.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil obtain() {
        return INSTANCE;
    }

    public void Short(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
