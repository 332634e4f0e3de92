package com.selvito.kaola.bean;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * App system info: the agreement and assessment page addresses.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SysInfoBean implements Serializable {
    /**
     * Both are page addresses; LoginActivity appends a channel query to them before opening.
     */
    private String agreement;
    private String assessment;
}
