/*
 * A Runnable that makes its view clickable again when it runs.
 */
package com.lorretec;

import android.view.View;

public class ClickEnabler implements Runnable {

    public final View view;

    public ClickEnabler(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
    }
}
