/*
 * Response envelope whose data is a single LoanBean, delivered by loadHelp.
 */
package com.selvito.kaola.bean;

public class HelpResult extends BaseResult<LoanBean> {
}
