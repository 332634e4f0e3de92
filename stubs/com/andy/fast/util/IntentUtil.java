// Stand-in for the com.andy.fast framework (not served): starting screens; the title travels in the intent for the title bar.
package com.andy.fast.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {

    public static void startActivity(Context context, Class<?> cls, Bundle bundle, String title) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
