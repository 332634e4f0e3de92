/*
 * Response envelope carrying a list of CityBean entries, delivered by loadCities.
 */
package com.selvito.kaola.bean;

import java.util.List;

public class CityResult extends BaseResult<List<CityBean>>{

}
