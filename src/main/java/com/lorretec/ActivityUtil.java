/*
 * Static helpers over the shared ActivityTracker: a snapshot of the tracked activities, and a
 * check that an activity is alive.
 */
package com.lorretec;

import android.app.Activity;

import java.util.List;

public class ActivityUtil {

    public static List<Activity> getAllActivities() {
        return ActivityTracker.instance.getActivities();
    }

    public static boolean isAlive(Activity activity) {
        // False for null, for a finishing activity, and for a destroyed one.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
