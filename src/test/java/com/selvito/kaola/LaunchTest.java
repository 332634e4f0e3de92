/*
 * Checks WelcomeActivity's start paths: a first launch with welcome pages, a channel the server
 * doesn't know, a launch with the server down, and a later launch that asks for permissions before
 * entering. launch() creates and resumes the activity. swipeToLastPage jumps to the third page,
 * where the enter button shows, and taps it.
 */
package com.selvito.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.selvito.kaola.ui.activity.MarketActivity;
import com.selvito.kaola.ui.activity.WelcomeActivity;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.PrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppTestBase {

    private static WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    private static void swipeToLastPage(WelcomeActivity activity) {
        ((ViewPager) activity.findViewById(R.id.vp_welcome)).setCurrentItem(2, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_login).getVisibility());
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void firstLaunchSavesTokenAndConfigThenEnters() {
        WelcomeActivity activity = launch();
        // The token and the config's blocked flag both have to arrive before entering is tried.
        waitFor(() -> AppStore.getToken() != null && AppStore.isBlocked());
        // The enter button stays hidden until the last welcome page.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_login).getVisibility());
        assertNull(nextStarted());

        swipeToLastPage(activity);
        // Entering writes the first-launch flag as false, so the next launch skips the pages.
        assertFalse(PrefUtil.getBoolean(activity, "isFirst", "isFirst", true));
        assertEquals(MarketActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownChannelToastsTheServerMessage() {
        // Removing the "official" entry from the server's channel table makes the app's channel
        // lookup fail.
        server.data.getAsJsonObject("channels").remove("official");
        launch();
        waitFor(() -> "渠道不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void enterWithoutTokenToastsAndStays() {
        server.stop();
        server = null;
        WelcomeActivity activity = launch();
        // Waits for the failure toast first so that the toast checked after the tap comes from the
        // tap itself.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        swipeToLastPage(activity);
        assertEquals("软件初始化中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void laterLaunchGoesOnAfterThePermissionAnswer() {
        // With the flag false, the pages are hidden and the app asks for permissions instead.
        PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "isFirst", "isFirst", false);
        WelcomeActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.vp_welcome).getVisibility());
        ShadowActivity shadow = shadowOf(activity);
        waitFor(() -> shadow.getLastRequestedPermission() != null);
        assertNull(nextStarted());

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(5, request.requestedPermissions.length);
        // new int[5] is all zeros, which is PERMISSION_GRANTED, so all five count as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[5]);
        // The token was fetched while the permission request was pending, so entry follows at once
        // on the answer.
        assertNotNull(AppStore.getToken());
        assertEquals(MarketActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
