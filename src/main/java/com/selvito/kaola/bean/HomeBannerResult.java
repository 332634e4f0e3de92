/*
 * Response envelope carrying a list of LoanBean items, delivered by loadRecommend.
 */
package com.selvito.kaola.bean;

import java.util.List;

public class HomeBannerResult extends BaseResult<List<LoanBean>>{

}
