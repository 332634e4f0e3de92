package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One sort entry: its label and the sort key, empty for no order.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TypeBean implements Serializable {
    private String name;
    /**
     * An empty sort is the entry that means no order.
     */
    private String sort;
}
