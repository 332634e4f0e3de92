package com.selvito.kaola.util;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Start-up work and layout inflation without a parent.
 */
public class AppInitializer {

    /**
     * Sizes the image memory cache to an eighth of the memory the device gives the app.
     */
    public static void init(Context context) {
        int memoryClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // Example: a memory class of 128 gives 128 * 1024 * 1024 / 8 = 16777216 bytes. The int
        // product overflows once the class reaches 2048.
        ImageLoader.initCache(memoryClass * 1024 * 1024 / 8);
    }

    public static View inflate(Context context, int layout) {
        // A null parent means the root's layout params from the XML are dropped.
        return LayoutInflater.from(context).inflate(layout, null);
    }
}
