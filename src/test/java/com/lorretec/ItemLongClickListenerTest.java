/*
 * Robolectric tests check that a long press on a list row opens a menu dialog only when a
 * MenuPanel wraps the list, and that choosing delete removes that row. Each test starts an
 * H5Activity, adds a fresh RecyclerView to its content, and idles the main looper after every
 * interaction so layout and dialog changes take effect before the assertions.
 */
package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.ui.activity.H5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemLongClickListenerTest {

    /**
     * An ArrayList copy is needed because a bare Arrays.asList list is fixed-size, so removing a
     * row would throw.
     */
    private final List<String> rows = new ArrayList<>(Arrays.asList("first", "second", "third"));
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(H5Activity.class).setup().get();
        list = new RecyclerView(activity);
        activity.addContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Test
    public void deleteInARowsMenuRemovesThatRow() {
        MenuPanel panel = new MenuPanel(list, rows);
        // This test sets no layout manager or adapter itself, so the row's view holder exists only
        // once MenuPanel has supplied them and this layout pass has run.
        ShadowLooper.idleMainLooper();

        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        ShadowLooper.idleMainLooper();
        ListDialog<?> dialog = (ListDialog<?>) panel.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(MenuPanel.menuItems.size(), dialog.list.getAdapter().getItemCount());

        // Row 1 was the one long-pressed, so deleting it should turn first, second, third into
        // first, third.
        dialog.list.findViewHolderForAdapterPosition(MenuPanel.DELETE).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("first", "third"), rows);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAPanelALongPressOpensNothing() {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ItemAdapter(rows));
        ShadowLooper.idleMainLooper();

        // False means no long-click listener consumed the press, and the null latest dialog shows
        // that none was created.
        assertFalse(list.findViewHolderForAdapterPosition(1).itemView.performLongClick());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
