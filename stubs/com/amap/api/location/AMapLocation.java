// Stand-in for the AMap location SDK (com.amap.api.location): one fix, read from the system
// properties amap.city, amap.district and amap.address.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo, city, district, address;

    private AMapLocation(int errorCode, String errorInfo, String city, String district, String address) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
        this.district = district;
        this.address = address;
    }

    /**
     * Unlike the AMap SDK, where fixes come from the device, a fix here is only what the system
     * properties hold.
     */
    static AMapLocation current() {
        String city = System.getProperty("amap.city", "");
        if (city.isEmpty()) {
            return new AMapLocation(12, "no location: amap.city is not set", "", "", "");
        }
        return new AMapLocation(0, "success", city,
                System.getProperty("amap.district", ""), System.getProperty("amap.address", ""));
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", city=" + city
                + ", district=" + district + ", address=" + address + "}";
    }
}
