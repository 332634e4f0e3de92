package com.selvito.kaola.bean;

/**
 * Envelope of the code sending request; only code and message are read.
 */
public class VerityCodeResult extends BaseResult<String> {
}
