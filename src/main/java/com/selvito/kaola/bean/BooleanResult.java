/*
 * Response envelope whose data is a Boolean, the type checkExtend delivers.
 */
package com.selvito.kaola.bean;

public class BooleanResult extends BaseResult<Boolean> {
}
