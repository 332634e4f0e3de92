/*
 * Holds the logged-in user's id and phone number, with accessors, equality and constructors
 * generated by Lombok.
 */
package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The logged-in user.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoginBean implements Serializable {
    private String uid;
    private String phone;
}
