/*
 * Each pass of the loop advances the main looper by 50 ms and builds every activity the app
 * started. It answers each new permission request with a grant, prints any screen whose visible
 * text changed and any new toast, and checks whether the server answered more requests. Any of
 * these resets the quiet timer. Finishing activities leave the watched list, and the server stops
 * when the loop ends.
 */
package com.selvito.kaola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selvito.kaola.ui.activity.WelcomeActivity;
import com.selvito.kaola.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.AppServer;

/**
 * The start, not a test: runs the app on Robolectric, its host here, against the server
 * stand-in, doing the phone's part only. The clock runs with real time; it starts the activities
 * the app asks for, grants the permissions it asks for, prints each screen it shows and ends when
 * the app rests (no new screen, toast or request for three seconds).
 * Run: mvn -B test -Dtest=AppStart [-Damap.city=北京市 -Damap.district=朝阳区 -Damap.address=...]
 * [-Dlaunched=true: the app was entered on this phone before, so no welcome pages]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // Same port the tests use.
        AppServer server = AppServer.start(8089);
        if (Boolean.getBoolean("launched")) {
            // Writes the same flag the app reads under file and key "isFirst"; false makes the app
            // skip its welcome pages.
            PrefUtil.putBoolean(RuntimeEnvironment.getApplication(), "isFirst", "isFirst", false);
        }
        List<Activity> open = new ArrayList<>();
        open.add(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
        // Last printed text per activity, so a screen is printed again only when its visible text
        // changes.
        Map<Activity, String> shown = new HashMap<>();
        // The last request stays readable on each activity's shadow, so this set keeps each one
        // from being granted again on every pass.
        Set<Object> granted = new HashSet<>();
        String toast = null;
        int requests = 0;
        // The loop ends once 3000 ms of wall time pass with no change.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 3000) {
            // Advances the paused looper's clock by 50 ms and runs what falls due, such as timers
            // and delayed posts; the 50 ms sleep below keeps this close to wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // server.answered counts replies, so any new reply counts as activity.
            boolean changed = requests != server.answered;
            requests = server.answered;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Permission dialogs show up as started activities with this action; they are
                // answered through the activity's shadow instead.
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    continue; // answered below
                }
                changed = true;
                // An intent with no component is implicit, meant for another app, so it is printed
                // but not built.
                if (next.getComponent() == null) {
                    System.out.println("== hands on to another app: " + next.getAction() + " " + next.getData());
                    continue;
                }
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Built with the intent so the new screen sees its extras.
                open.add(Robolectric.buildActivity(screen, next).setup().get());
            }
            // Iterates over a copy because finished activities are removed from open inside the
            // loop.
            for (Activity activity : new ArrayList<>(open)) {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null && granted.add(request)) {
                    System.out.println("== grants " + Arrays.toString(request.requestedPermissions));
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    // Calls the activity's callback directly with every permission granted, as the
                    // system would after its dialog.
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    changed = true;
                }
                // Its permission request is still answered first, but a finishing activity is
                // neither described nor watched again.
                if (activity.isFinishing()) {
                    open.remove(activity);
                    continue;
                }
                StringBuilder texts = new StringBuilder("== " + activity.getClass().getSimpleName());
                describe(activity.getWindow().getDecorView(), texts);
                // Map.put returns the previous text, which is null the first time, so a new screen
                // always prints.
                if (!texts.toString().equals(shown.put(activity, texts.toString()))) {
                    System.out.println(texts);
                    changed = true;
                }
            }
            String latest = ShadowToast.getTextOfLatestToast();
            // Compared only with the last printed toast, so the same text shown twice in a row
            // prints once.
            if (latest != null && !latest.equals(toast)) {
                System.out.println("== toast: " + (toast = latest));
                changed = true;
            }
            if (changed) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        server.stop();
    }

    private static void describe(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            // Adds the adapter's page count; the pager's child views are still walked below, since
            // it is a ViewGroup.
            out.append("\n   [pages: ").append(((ViewPager) view).getAdapter().getCount()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
