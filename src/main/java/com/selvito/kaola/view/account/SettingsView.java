/*
 * View contract for four results: a StringResult, the city list, help content and system info,
 * matching the types of loadCities, loadHelp and loadSysInfo.
 */
package com.selvito.kaola.view.account;

import com.andy.fast.view.IView;
import com.selvito.kaola.bean.CityResult;
import com.selvito.kaola.bean.HelpResult;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.SysInfoResult;

public interface SettingsView extends IView {

    void showText(StringResult result);

    void showCities(CityResult result);

    void showHelp(HelpResult result);

    void showSysInfo(SysInfoResult result);
}
