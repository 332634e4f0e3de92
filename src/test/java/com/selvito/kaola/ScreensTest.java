/*
 * Checks screens under Robolectric: the user tab of MarketActivity and where its rows lead,
 * ProtocolActivity's two rows and back button, and WebViewActivity's loaded URL and its handling
 * of finished downloads. Web pages are opened through openPage, which passes the help page URL and
 * a title as intent extras and runs the full setup lifecycle. Started activities are read back
 * with nextStarted. The user shown on the user tab is changed through MainApplication.setUser
 * between pause and resume.
 */
package com.selvito.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.selvito.kaola.bean.LoginBean;
import com.selvito.kaola.bean.SysInfoBean;
import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.ui.activity.LoginActivity;
import com.selvito.kaola.ui.activity.MarketActivity;
import com.selvito.kaola.ui.activity.ProtocolActivity;
import com.selvito.kaola.ui.activity.WebViewActivity;
import com.selvito.kaola.util.AppStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ScreensTest extends AppTestBase {
    /**
     * Being static, this is built once from AppStore.getBaseUrl when the class loads, and every
     * test compares against that value.
     */
    private static final String PAGE = AppStore.getBaseUrl() + "page/help";
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(View view) {
        // The cast throws ClassCastException if the view is not a TextView, so pass only text
        // views.
        return ((TextView) view).getText().toString();
    }

    private ActivityController<WebViewActivity> openPage() {
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", PAGE).putExtra("title", "借款助手");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void userTabOpensLoginAndProtocolThenShowsThePhone() {
        ActivityController<MarketActivity> market = Robolectric.buildActivity(MarketActivity.class).setup();
        market.get().findViewById(R.id.main_user).performClick();
        View phone = market.get().findViewById(R.id.tv_phone);
        assertEquals("登录/注册", text(phone));
        // Before any user is set, the phone row reads the login label, and tapping it starts
        // LoginActivity.
        phone.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        market.get().findViewById(R.id.rl_protocol).performClick();
        assertEquals(ProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The user is changed only between pause and resume, so the phone number showing
        // afterwards proves that the row is refreshed on resume.
        market.pause();
        MainApplication.setUser(new LoginBean("1", "13800138000"));
        market.resume();
        assertEquals("13800138000", text(phone));
    }

    @Test
    public void protocolRowsOpenTheirPagesAndBackCloses() {
        String base = AppStore.getBaseUrl() + "page/";
        // The two URLs set here are the pages the protocol rows must open.
        AppStore.setSysInfo(new SysInfoBean(base + "agreement", base + "assessment"));
        Intent intent = new Intent(app, ProtocolActivity.class).putExtra("title", "协议与说明");
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        assertEquals("协议与说明", text(protocol.findViewById(R.id.tv_title)));
        int[][] rows = {{R.id.rl_protocol1, R.string.protocol1}, {R.id.rl_protocol2, R.string.protocol2}};
        String[] pages = {"agreement", "assessment"};
        for (int i = 0; i < 2; i++) {
            protocol.findViewById(rows[i][0]).performClick();
            // Runs whatever the click posted to the main looper before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent page = nextStarted();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            // The row's URL gains the channel query, so base + "agreement" becomes base +
            // "agreement?channel=official".
            assertEquals(base + pages[i] + "?channel=official", page.getStringExtra("url"));
            assertEquals(protocol.getString(rows[i][1]), page.getStringExtra("title"));
        }
        protocol.findViewById(R.id.ib_back).performClick();
        assertTrue(protocol.isFinishing());
    }

    @Test
    public void webPageLoadsItsUrl() {
        WebViewActivity page = openPage().get();
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The page's WebView must refuse mixed content, and the download button stays hidden for a
        // plain help page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) page.findViewById(R.id.webview)).getSettings().getMixedContentMode());
        assertEquals("借款助手", text(page.findViewById(R.id.tv_title)));
        assertEquals(View.GONE, page.findViewById(R.id.tv_open).getVisibility());
    }

    @Test
    public void finishedDownloadOpensUntilThePageCloses() {
        ActivityController<WebViewActivity> page = openPage();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(PAGE + ".apk"));
        long id = downloads.enqueue(request);
        // The shadow marks the queued request as done. The broadcast that follows carries its id,
        // as the system sends it when a download completes.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The receiver runs on the main looper, so it acts only after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view intent opens the file the download manager reports for that id.
        assertEquals(downloads.getUriForDownloadedFile(id), view.getData());

        // After the full teardown no receiver is left registered, so the download receiver lives
        // only as long as the page.
        page.pause().stop().destroy();
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
    }
}
