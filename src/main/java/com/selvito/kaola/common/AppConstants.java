package com.selvito.kaola.common;

/**
 * Values shared by every request.
 */
public class AppConstants {
    /**
     * Platform code sent with requests; 1 is Android.
     */
    public static final int PLATFORM = 1;
    /**
     * Rows per page in every paged request; buildPageParams sends it beside the page number.
     */
    public static final int PAGE_ROWS = 10;
    /**
     * The app's server; here the stand-in on this machine.
     */
    public static final String BASE_URL = "http://localhost:8089/";
}
