package com.selvito.kaola;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvito.kaola.common.MainApplication;
import com.selvito.kaola.ui.activity.MarketActivity;
import com.selvito.kaola.util.AppStore;
import com.selvito.kaola.util.HttpUtil;
import com.selvito.kaola.util.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs each test against the server stand-in on the port the app's BASE_URL names, with nobody
 * logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Tests that stop the server set this to null, so teardown skips stopping it.
     */
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(8089);
        // Each test starts with no user logged in.
        MainApplication.setUser(null);
    }

    /**
     * Lets the app's requests in flight end and their replies run, with what else the app left
     * queued (such as ButterKnife's re-enabling of clicks), before the server stops; else a reply
     * reaches the next test.
     */
    @After
    public void stopServer() throws ReflectiveOperationException {
        List<ThreadPoolExecutor> requests = new ArrayList<>();
        // Both clients' private EXECUTOR fields are read by name and cast to ThreadPoolExecutor.
        // Renaming either field, or swapping in another kind of pool, breaks every test's
        // teardown.
        for (Class<?> client : List.of(HttpUtil.class, ImageLoader.class)) {
            Field executor = client.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            requests.add((ThreadPoolExecutor) executor.get(null));
        }
        // Waits until neither pool has a running or queued task and the main looper has nothing
        // left to run.
        waitFor(() -> requests.stream().allMatch(r -> r.getActiveCount() == 0 && r.getQueue().isEmpty())
                && shadowOf(Looper.getMainLooper()).isIdle());
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Lets the main looper run the app's replies as they come back, until done holds.
     */
    protected static void waitFor(BooleanSupplier done) {
        // The limit is ten seconds of real time, because replies come from real threads and
        // sockets.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs whatever is due on the main looper each pass, so posted replies reach the app.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The next screen the app started, passing over its permission requests.
     */
    protected static Intent nextStarted() {
        Intent next;
        // Returns null when no screen was started. Each call consumes what it returns.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()));
        return next;
    }

    /** Opens the main screen; returns page 0 (home) or 1 (market) once both lists show. */
    protected static View openPage(int index) {
        AppStore.init();
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        var pages = activity.getSupportFragmentManager().getFragments();
        // Waits until every page's list has at least one row.
        waitFor(() -> pages.stream().allMatch(p -> ((RecyclerView) p.getView().findViewById(R.id.recyclerView)).getChildCount() > 0));
        return pages.get(index).getView();
    }

    /** A finger drag of dy pixels (up when negative) from the middle of the view. */
    protected static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // DOWN, MOVE and UP are sent 50 ms apart at the same x. MOVE and UP both end dy pixels
        // from the start.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
