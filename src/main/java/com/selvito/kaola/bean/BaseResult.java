/*
 * Holds one server response: a status code, a payload of the type parameter's type, and a message,
 * with Lombok-generated accessors and constructors.
 */
package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BaseResult<Result> implements Serializable {

    /**
     * Declaration order sets the parameter order of the all-args constructor: code, data, message.
     */
    private Integer code;
    private Result data;
    private String message;

}
