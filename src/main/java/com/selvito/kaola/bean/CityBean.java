/*
 * One city entry, an integer id paired with a string value, with Lombok accessors and
 * constructors.
 */
package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class CityBean implements Serializable {

    private int id;
    private String value;
}
