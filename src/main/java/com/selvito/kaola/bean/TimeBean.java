package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One term filter entry: its label and the lower and upper term in days, empty when open.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TimeBean implements Serializable {
    private String name;
    /**
     * Strings, like MoneyBean's bounds, so an open end stays empty rather than zero.
     */
    private String lterm;
    private String gterm;
}
