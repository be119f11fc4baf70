/*
 * A click handler that passes the click on to the held activity's onBackPressed, so the activity's
 * own back handling decides what happens.
 */
package com.lorretec;

import android.app.Activity;
import android.view.View;

/** Leaves the screen as the back key does. */
public class BackClickListener implements View.OnClickListener {

    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
