package com.selvito.kaola.bean;

import java.util.List;

/**
 * Envelope whose data is a page of LoanBean entries.
 */
public class LoanResult extends BaseResult<List<LoanBean>> {
}
