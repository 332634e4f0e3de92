package com.selvito.kaola.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The server sends the startup token Base64-encoded; bad input throws.
 */
public class DataCodec {

    public static String decode(String data) {
        // Base64.DEFAULT accepts line breaks in the input; the decoded bytes are read as UTF-8.
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
