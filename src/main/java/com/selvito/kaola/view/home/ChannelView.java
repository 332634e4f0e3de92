/*
 * View contract receiving channel and source data, both as StringResult, plus the VersionResult
 * type that loadVersion delivers.
 */
package com.selvito.kaola.view.home;

import com.andy.fast.view.IView;
import com.selvito.kaola.bean.StringResult;
import com.selvito.kaola.bean.VersionResult;

public interface ChannelView extends IView {
    void showChannel(StringResult result);

    void showSource(StringResult result);

    void showVersion(VersionResult result);
}
