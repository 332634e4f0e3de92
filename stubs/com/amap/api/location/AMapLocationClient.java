// Stand-in for the AMap location SDK (com.amap.api.location): delivers a fix on the main thread
// every interval after startLocation() until stopLocation() or onDestroy(), as a device needs
// time for a fix.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            // The next fix is scheduled first, so a listener calling stopLocation() cancels it.
            handler.postDelayed(this, option.getInterval());
            if (listener != null) {
                listener.onLocationChanged(AMapLocation.current());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        handler.postDelayed(fix, option.getInterval());
    }

    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
