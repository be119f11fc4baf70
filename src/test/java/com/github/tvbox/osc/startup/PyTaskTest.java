/*
 * Robolectric tests of what App's startup leaves behind: the Python path stored as PyTask's
 * result, the executor PyTask uses, and the DatabaseProvider being in place.
 */
package com.github.tvbox.osc.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.github.tvbox.osc.base.App;
import com.lorretec.DatabaseProvider;
import com.lorretec.ServiceLocator;
import com.lorretec.TaskExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The runner creates the application from the manifest for each test, so App.instance belongs to
 * the current test.
 */
@RunWith(RobolectricTestRunner.class)
public class PyTaskTest {

    @Test
    public void appStartLoadsPythonThroughTheApplication() {
        // App's onCreate has returned: PyTask's result, loaded with the App it handed PythonLoader, is there
        assertEquals(new File(App.instance.getFilesDir(), "pyramid").getAbsolutePath(), ServiceLocator.get(PyTask.class));
        // Same-object check: PyTask's executor must be the shared pool's executor itself, not an
        // equal one.
        assertSame(TaskExecutors.getPool().executor, new PyTask().createExecutor());
    }

    @Test
    public void appStartSetsTheDatabaseProvider() {
        // past the provider check, Room itself refuses the hidden (here empty) database name
        assertThrows(IllegalArgumentException.class, DatabaseProvider::getDatabase);
    }
}
