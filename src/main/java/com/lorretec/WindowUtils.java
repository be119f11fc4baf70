/*
 * Switches the fullscreen flag on an activity's window on or off.
 */
package com.lorretec;

import android.app.Activity;
import android.view.WindowManager;

public class WindowUtils {

    public static void setFullscreen(Activity activity, boolean fullscreen) {
        if (fullscreen) {
            // Only this flag is added or cleared; the window's other flags stay as they are.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
