/*
 * Robolectric tests of H5Activity. With a URL extra, it loads that URL in its WebView with
 * JavaScript on, sets its window fullscreen, and finishes when the back image is clicked. Without
 * the extra, it loads nothing.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    @Test
    public void loadsTheUrlFullScreenAndTheBackImageClosesIt() {
        // The extra key is H5Activity's own constant, so the test and the activity agree on it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra(H5Activity.URL_EXTRA_KEY, "http://localhost/page.html");
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, intent).setup().get();

        // The WebView shadow records the last URL passed to loadUrl without fetching it, so no
        // server needs to be running.
        assertEquals("http://localhost/page.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        // Masking with FLAG_FULLSCREEN tests that single bit of the window's flags.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        activity.imageBack.performClick();
        // isFinishing becomes true once finish is called, even before the activity is destroyed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUrlLoadsNothing() {
        // With no intent given, Robolectric starts the activity with a plain intent that has no
        // URL extra.
        H5Activity activity = Robolectric.buildActivity(H5Activity.class).setup().get();

        // Null shows that loadUrl was never called.
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
    }
}
