package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One amount filter entry: its label and the lower and upper amount, empty when open.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MoneyBean implements Serializable {
    private String name;
    /**
     * Kept as strings so an open bound can be empty rather than zero.
     */
    private String lamount;
    private String gamount;
}
