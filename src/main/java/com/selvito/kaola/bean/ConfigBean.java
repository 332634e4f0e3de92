/*
 * Lombok-backed record of configuration values: ids for the record and platform, a channel name, a
 * URL, an amount kept as a string, and Boolean flags. Boxed types let any field hold null.
 */
package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class ConfigBean implements Serializable {
    private Integer id;
    private Integer platform;
    private String channel;
    private Boolean status;
    private String url;
    private Integer pay;
    private Boolean showPayAmount;
    private Boolean showpay;
    private Boolean auto;
    private String amount;
    private Boolean paycode;
    private Boolean closeChannel;
}
