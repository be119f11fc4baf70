// Stand-in for the Python plug-in's loader (not served by any registry here; no Python runtime exists here):
// it prepares the plug-in's folder in the application it was handed and tells where that is.
package com.undcover.freedom.pyramid;

import android.app.Application;

import java.io.File;

public class PythonLoader {

    private static final PythonLoader INSTANCE = new PythonLoader();

    private Application application;

    public static PythonLoader getInstance() {
        return INSTANCE;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    /** Makes the plug-in's folder under the application's files and returns its path. */
    public String load() {
        if (application == null) {
            throw new IllegalStateException("PythonLoader has no application");
        }
        File dir = new File(application.getFilesDir(), "pyramid");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }
}
