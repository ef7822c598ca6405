package com.ralrenor.android.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's activities: the last one resumed (kept while it lives, so it is still there
 * after it pauses for the next), and whether any is started (the app is in the foreground).
 */
public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private final MyApplication application;
    private Activity currentActivity;
    private int started;

    public AppLifecycleTracker(MyApplication application) {
        this.application = application;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            application.setInForeground(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            application.setInForeground(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
