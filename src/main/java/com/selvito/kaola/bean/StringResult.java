package com.selvito.kaola.bean;

/**
 * Envelope whose data is plain text.
 */
public class StringResult extends BaseResult<String> {
}
