// Stand-in for the AMap location SDK (com.amap.api.location): how often fixes come.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving, Device_Sensors, Hight_Accuracy }

    private long interval = 2000;

    // Every mode gives the same fix here: it comes from system properties.
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setInterval(long ms) {
        interval = Math.max(ms, 1000);
        return this;
    }

    long getInterval() {
        return interval;
    }
}
