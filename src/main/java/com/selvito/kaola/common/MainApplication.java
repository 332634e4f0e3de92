/*
 * Keeps process-wide state in static fields: the current user, set after login and read by screens
 * that build request headers, and a list of live activities that the nested App fills and drains
 * through lifecycle callbacks. finishActivities closes every tracked activity, and exitApp kills
 * the process.
 */
package com.selvito.kaola.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import com.selvito.kaola.bean.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged-in user and the open activities, so that exit can close them all.
 */
public class MainApplication {
    /**
     * Null until setUser is called, so getUser returns null before login.
     */
    private static LoginBean user;
    /**
     * Holds every activity that has been created and not yet destroyed, in creation order.
     */
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * The manifest's application, nested because the framework's hidden ContextWrapper.getUser()
     * would clash with the static getUser() below.
     */
    public static class App extends Application {

        @Override
        public void onCreate() {
            super.onCreate();
            // Registering here, before any activity starts, lets the list see each activity from
            // its creation.
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    activities.add(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activities.remove(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }
            });
        }
    }

    public static void setUser(LoginBean loginBean) {
        user = loginBean;
    }

    public static LoginBean getUser() {
        return user;
    }

    public static void finishActivities() {
        // Walks a copy, so removals made by onActivityDestroyed while activities close cannot
        // change the list under the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Ends the process the Android way.
     */
    public static void exitApp() {
        // Kills this app's own process at once, which ends all of its components without their
        // normal callbacks.
        Process.killProcess(Process.myPid());
    }
}
