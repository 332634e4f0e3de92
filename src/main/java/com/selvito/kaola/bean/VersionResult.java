package com.selvito.kaola.bean;

/**
 * Envelope whose data is the current app version.
 */
public class VersionResult extends BaseResult<String> {
}
