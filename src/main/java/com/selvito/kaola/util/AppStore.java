/*
 * Holds this run's shared state in static fields that screens fill as replies arrive and read
 * later: token, config, sys info, the help loan, the city list and the location fields. The
 * derived checks combine these fields, and a missing config or unset flag counts as false. init
 * clears everything back to null.
 */
package com.selvito.kaola.util;

import com.andy.fast.util.StringUtil;
import com.selvito.kaola.bean.CityBean;
import com.selvito.kaola.bean.ConfigBean;
import com.selvito.kaola.bean.LoanBean;
import com.selvito.kaola.bean.SysInfoBean;
import com.selvito.kaola.common.AppConstants;

import java.util.List;

/**
 * In-memory state of this run: token, config, sys info, the help loan, cities and location.
 */
public class AppStore {
    private static String token;
    private static ConfigBean config;
    private static SysInfoBean sysInfo;
    private static LoanBean loanBean;
    private static List<CityBean> cities;
    private static Integer cityCode;
    /**
     * Boxed so that an unset value stays null; isCityMatched reads null as false.
     */
    private static Boolean cityMatched;
    private static Boolean submitted;
    private static String city;
    private static String areaName;
    private static String locationDetail;

    /**
     * Clears every field, including the token, so each getter returns null and each check returns
     * false until values are set again.
     */
    public static void init() {
        token = null;
        config = null;
        sysInfo = null;
        loanBean = null;
        cities = null;
        cityCode = null;
        cityMatched = null;
        submitted = null;
        city = null;
        areaName = null;
        locationDetail = null;
    }

    public static String getToken() {
        return token;
    }

    public static void saveToken(String value) {
        token = value;
    }

    public static void saveConfig(ConfigBean value) {
        config = value;
    }

    public static SysInfoBean getSysInfo() {
        return sysInfo;
    }

    public static void setSysInfo(SysInfoBean value) {
        sysInfo = value;
    }

    public static LoanBean getLoanBean() {
        return loanBean;
    }

    public static void setLoanBean(LoanBean value) {
        loanBean = value;
    }

    public static void setCities(List<CityBean> value) {
        cities = value;
    }

    public static Integer getCityCode() {
        return cityCode;
    }

    public static void setCityCode(Integer value) {
        cityCode = value;
    }

    public static boolean isCityMatched() {
        return Boolean.TRUE.equals(cityMatched);
    }

    public static void setCityMatched(Boolean value) {
        cityMatched = value;
    }

    public static void setSubmitted(Boolean value) {
        submitted = value;
    }

    public static String getCity() {
        return city;
    }

    public static void setCity(String value) {
        city = value;
    }

    public static void setAreaName(String value) {
        areaName = value;
    }

    public static void setLocationDetail(String value) {
        locationDetail = value;
    }

    /**
     * City and area name, for the title bar.
     */
    public static String getLocation() {
        // An empty area gives just the city; city A with area B gives "A B".
        return StringUtil.isEmpty(areaName) ? city : city + " " + areaName;
    }

    public static boolean isLoanDisabled() {
        // With no config stored yet, loans are not disabled.
        return config != null && Boolean.TRUE.equals(config.getCloseChannel());
    }

    public static boolean isBlocked() {
        // Likewise false until a config whose auto flag is true has been saved.
        return config != null && Boolean.TRUE.equals(config.getAuto());
    }

    public static boolean hasRecommendedLoan() {
        // Needs all three: a stored loan, a matched city and loans not disabled. For example, a
        // stored loan in a matched city is still hidden once closeChannel is true.
        return loanBean != null && isCityMatched() && !isLoanDisabled();
    }

    public static String getBaseUrl() {
        // Fixed for the build; no stored state changes it.
        return AppConstants.BASE_URL;
    }
}
