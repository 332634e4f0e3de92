/*
 * Fills the WebView and ProgressBar fields of a WebViewActivity from its layout, failing if either
 * id is missing or has the wrong type. unbind nulls both fields and the target, and throws on a
 * second call.
 */
package com.selvito.kaola.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvito.kaola.R;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the view, throwing with this description if the type
        // does not match.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.web_progressbar = Utils.findRequiredViewAsType(source, R.id.web_progressbar, "field 'web_progressbar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its references to the views.
        target.webView = null;
        target.web_progressbar = null;
    }
}
