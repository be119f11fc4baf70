/*
 * A runnable entry point that starts the app under Robolectric by running this class through
 * JUnit. main stores the optional URL argument in a system property, runs the test, prints any
 * failure traces and exits with 0 or 1. The test reads that property back to build the H5Activity
 * intent. It then prints the startup result, the loaded URL, the fullscreen state, and whether the
 * back image finishes the screen.
 */
package com.github.tvbox.osc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.startup.PyTask;
import com.github.tvbox.osc.ui.activity.H5Activity;
import com.lorretec.ServiceLocator;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host here, boots App from the manifest; then H5Activity opens on the
 * URL given as the first argument (none: the screen opens without one) and what it did is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) {
            // A system property carries the URL because JUnit builds the test class itself and
            // passes it no arguments; an empty argument counts as none.
            System.setProperty("start.url", args[0]);
        }
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status follows the test result, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // The application's onCreate has run before the test body, so App.instance is set; the
        // plug-in prints as null if PyTask has stored no result.
        System.out.println("application: " + App.instance.getClass().getName()
                + ", Python plug-in: " + ServiceLocator.get(PyTask.class));
        // The intent gets the URL extra only when a property was set; otherwise the screen opens
        // without one.
        Intent intent = new Intent(App.instance, H5Activity.class);
        String url = System.getProperty("start.url");
        if (url != null) {
            intent.putExtra(H5Activity.URL_EXTRA_KEY, url);
        }
        // setup takes the activity through create, start, resume and visible before any of its
        // state is read.
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // Masking the window's flags word with FLAG_FULLSCREEN tests that single bit, so other
        // flags don't change the result.
        boolean fullscreen = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
        System.out.println("H5Activity loaded: " + shadowOf(activity.webView).getLastLoadedUrl()
                + ", full screen: " + fullscreen);
        // performClick runs the image's click listener immediately, on this thread.
        activity.imageBack.performClick();
        System.out.println("back image clicked, screen finishing: " + activity.isFinishing());
    }
}
