// Stand-in for the com.andy.fast framework (not served): the reply envelope its beans extend.
package com.andy.fast.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseResult<T> implements Serializable {
    private Integer code;
    private T data;
    private String message;
}
