/*
 * Shows one address in an embedded WebView and listens for download completions while open.
 * initData reads the "url" and "flag" extras and configures the WebView. It may call openExternal,
 * then loads the address and registers a DownloadCompleteReceiver, which onDestroy unregisters.
 * Downloads are not fetched in place but handed to the system through a browsable ACTION_VIEW
 * intent. Each link navigation in the page calls openExternal(true) before default handling; the
 * other client callbacks defer to their base classes.
 */
package com.selvito.kaola.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.andy.fast.presenter.base.BasePresenter;
import com.selvito.kaola.presenter.account.WebViewPresenter;
import com.selvito.kaola.R;
import com.selvito.kaola.receiver.DownloadCompleteReceiver;
import com.selvito.kaola.view.account.NoticeView;

public class WebViewActivity extends BaseBussActivity implements NoticeView {
    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.web_progressbar)
    ProgressBar web_progressbar;

    /**
     * Set from the "flag" extra in initData; false when the caller omits it.
     */
    private boolean externalFlag = false;
    private String url;
    /**
     * Registered in initData and unregistered in onDestroy; the pair must stay matched, since
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    DownloadCompleteReceiver downloadReceiver;

    @Override
    protected BasePresenter CreatePresenter() {
        return newPresenter();
    }

    protected WebViewPresenter newPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public Context getContext() {
        return WebViewActivity.this;
    }

    @Override
    protected int getLayout(Bundle bundle) {
        return R.layout.activity_webview;
    }

    @Override
    public void loadView() {

    }

    @Override
    public void hideView() {

    }

    @Override
    public void onViewClicked(View view) {

    }

    @Override
    public void initData() {
        super.initData();
        // Null when the caller omits the "url" extra.
        url = getIntent().getStringExtra("url");
        externalFlag = getIntent().getBooleanExtra("flag", false);

        // Settings and clients are installed before loadUrl so the first page already uses them.
        configureWebSettings();
        if (externalFlag) {
            // Called with false here, while link interception in PageClient passes true.
            openExternal(false);
        }
        webView.loadUrl(url);

        downloadReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Listens for DownloadManager completion broadcasts for as long as this activity is alive.
        registerReceiver(downloadReceiver, filter);
    }

    private void configureWebSettings() {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false); // 缩放功能
        settings.setSupportZoom(false); // 缩放功能
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");// 设置默认为utf-8
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        // Each load goes to the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        // setMixedContentMode exists only from API 21, hence the guard; NEVER_ALLOW blocks
        // insecure subresources on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient());
        // Instead of downloading, the address is opened by whatever app handles it; startActivity
        // throws ActivityNotFoundException if none does.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
    }

    /**
     * Page callbacks; apart from link interception, each override only calls the base class.
     */
    private class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时由默认实现取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // openExternal(true) runs on every intercepted navigation, and the base class return
            // value still lets the WebView load the link itself.
            openExternal(true);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Progress and title updates are ignored, so web_progressbar is never updated here; JavaScript
     * dialogs keep their default handling.
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; if initData never ran, this call throws.
        unregisterReceiver(downloadReceiver);
    }
}
