package com.selvito.kaola;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvito.kaola.common.MainApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.AppServer;

/**
 * Runs each test against the server stand-in on the port the app's BASE_URL names, with nobody
 * logged in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(8089);
        MainApplication.setUser(null);
    }

    @After
    public void stopServer() {
        // runs what the app left queued, such as ButterKnife's re-enabling of clicks
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Lets the main looper run the app's replies as they come back, until done holds.
     */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
