package com.selvito.kaola.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

/**
 * Device identity sent with requests.
 */
public class DeviceUtil {

    /**
     * The telephony device id where the app may read it (before Android 10, with the phone
     * permission), else ANDROID_ID.
     */
    public static String getImei(Context context) {
        String imei = null;
        // From Android 10 apps cannot read the device id, so the call is skipped there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        // Falls back to ANDROID_ID whenever the device id is null, including when the telephony
        // call returns null.
        return imei != null ? imei : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
