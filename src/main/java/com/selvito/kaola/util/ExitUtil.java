package com.selvito.kaola.util;

import android.os.SystemClock;

/**
 * Tells a second back press within two seconds from a first one.
 */
public class ExitUtil {
    private static long lastPress;

    public static boolean isSecondPress() {
        long now = SystemClock.elapsedRealtime();
        // A zero means no earlier press. elapsedRealtime is not moved by clock changes.
        boolean second = lastPress != 0 && now - lastPress < 2000;
        lastPress = now;
        return second;
    }
}
