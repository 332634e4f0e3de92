/*
 * Reads and writes one boolean in a named private SharedPreferences file. putBoolean uses apply(),
 * so the new value is seen by reads at once and written to disk later.
 */
package com.selvito.kaola.util;

import android.content.Context;

/**
 * Flags kept in a named SharedPreferences file.
 */
public class PrefUtil {

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
