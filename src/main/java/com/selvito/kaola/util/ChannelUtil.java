package com.selvito.kaola.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The channel this build is published in, from the manifest's CHANNEL meta-data.
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty channel rather than failing the request.
            return "";
        }
    }
}
