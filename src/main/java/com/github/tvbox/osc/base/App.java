/*
 * Sets up process-wide state when the application is created. It publishes itself in static
 * fields, builds Hawk storage, hands itself to AndroidUtils and installs a DatabaseProvider, then
 * runs the startup tasks last, after all of that is in place.
 */
package com.github.tvbox.osc.base;

import android.app.Application;
import android.content.Context;

import com.github.tvbox.osc.startup.PlayerTask;
import com.github.tvbox.osc.startup.PyTask;
import com.lorretec.AndroidUtils;
import com.lorretec.DatabaseProvider;
import com.lorretec.StartupTask;
import com.orhanobut.hawk.Hawk;

public class App extends Application {

    public static App instance;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // Hawk has to be built before any code reads or writes through it.
        Hawk.init(this).build();
        AndroidUtils.initApplication(this);
        DatabaseProvider.instance = new DatabaseProvider();
        // Tasks run in the order given, so PlayerTask starts before PyTask.
        StartupTask.start(this, new PlayerTask(), new PyTask());
    }
}
