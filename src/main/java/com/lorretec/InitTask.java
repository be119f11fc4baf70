/*
 * A Runnable that sets AndroidUtils' appReady flag when it runs.
 */
package com.lorretec;

/** Runs once the application is known. */
public class InitTask implements Runnable {

    @Override
    public void run() {
        AndroidUtils.appReady = true;
    }
}
