package com.selvito.kaola.bean;

/**
 * Envelope whose data is the logged-in user.
 */
public class LoginResult extends BaseResult<LoginBean> {
}
