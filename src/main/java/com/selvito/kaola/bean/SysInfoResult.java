package com.selvito.kaola.bean;

/**
 * Envelope whose data is the app system info.
 */
public class SysInfoResult extends BaseResult<SysInfoBean> {
}
