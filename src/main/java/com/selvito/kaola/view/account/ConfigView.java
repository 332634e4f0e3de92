/*
 * View contract receiving a StringResult through showText and a ConfigResult through showConfig.
 */
package com.selvito.kaola.view.account;

import com.andy.fast.view.IView;
import com.selvito.kaola.bean.ConfigResult;
import com.selvito.kaola.bean.StringResult;

public interface ConfigView extends IView {
    void showText(StringResult result);

    void showConfig(ConfigResult result);
}
