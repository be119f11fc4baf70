/*
 * Records every activity the application creates and drops it when that activity is destroyed,
 * acting as Application lifecycle callbacks. The newest activity is kept at the front. The list is
 * guarded by the tracker's monitor and handed out only as copies. The tracker can also reach the
 * process's ActivityThread by reflection.
 */
package com.lorretec;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Keeps the app's living activities, newest first. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The single shared tracker; ActivityUtil reads from this instance.
     */
    public static final ActivityTracker instance = new ActivityTracker();

    /**
     * The callbacks and getActivities change or read this list under the tracker's lock, so any
     * code that touches the list directly has to synchronize on the tracker as well.
     */
    public final LinkedList<Activity> activityList = new LinkedList<>();

    public boolean useAppContext = false;

    /** The process's ActivityThread, by reflection; null when it can't be had. */
    public Object getActivityThread() {
        try {
            // currentActivityThread is static, so invoke gets a null receiver; any reflection
            // failure is printed and the method returns null.
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized List<Activity> getActivities() {
        // Returns a copy, so callers can iterate while activities are being created or destroyed.
        return new ArrayList<>(activityList);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // addFirst keeps the most recently created activity at index 0.
        activityList.addFirst(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Removes the first equal entry; an activity that was never added is ignored.
        activityList.remove(activity);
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
}
