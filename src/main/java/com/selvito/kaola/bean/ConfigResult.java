/*
 * Wraps a ConfigBean in com.andy.fast's BaseResult, not this package's BaseResult.
 */
package com.selvito.kaola.bean;

public class ConfigResult extends com.andy.fast.bean.BaseResult<ConfigBean> {
}
