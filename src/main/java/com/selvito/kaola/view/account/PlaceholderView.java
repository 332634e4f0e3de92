/*
 * Marker view type adding no methods to IView.
 */
package com.selvito.kaola.view.account;

import com.andy.fast.view.IView;

public interface PlaceholderView extends IView {
}
