// Stand-in for the com.andy.fast framework (not served): text checks.
package com.andy.fast.util;

public class StringUtil {

    /**
     * True for null and for empty text.
     */
    public static boolean isEmpty(Object value) {
        return value == null || value instanceof CharSequence && ((CharSequence) value).length() == 0;
    }
}
