/*
 * Robolectric tests of SearchHistoryPopUp shown over an H5Activity. The test object subscribes
 * itself to the default EventBus to record posted ServerMessages. Each test stores keyword lists
 * in Hawk under the history key, shows the popup and drains the main looper. The tests check the
 * shown keywords, that a tap posts a search and closes the popup, that clear empties both the
 * store and the list, and the empty case.
 */
package com.github.tvbox.osc.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.tvbox.osc.ui.activity.H5Activity;
import com.lorretec.ServerMessage;
import com.lorretec.StringLookup;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryPopUpTest {

    /**
     * Filled on the posting thread through EventBus's default delivery.
     */
    public final List<ServerMessage> posted = new ArrayList<>();
    private SearchHistoryPopUp popup;

    /**
     * EventBus finds this method through the annotation and its ServerMessage parameter type.
     */
    @Subscribe
    public void onMessage(ServerMessage message) {
        posted.add(message);
    }

    @Before
    public void setUp() {
        // Registered before each test and unregistered after it, so each test's messages reach
        // only that test's list.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(H5Activity.class).setup().get();
        popup = new SearchHistoryPopUp(activity);
    }

    @After
    public void tearDown() {
        // Without unregistering, the default bus would keep this instance and keep delivering to
        // it in later tests.
        EventBus.getDefault().unregister(this);
    }

    private void show() {
        popup.showPopupWindow();
        // Draining the main looper runs any queued work from showing the popup, so the rows exist
        // before they are counted.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showsTheStoredKeywords() {
        // Stored under the key that ClearClickListener deletes, before the popup is shown.
        Hawk.put(StringLookup.lookup("", ""), Arrays.asList("first", "second"));
        show();

        assertTrue(popup.isShowing());
        assertEquals(Arrays.asList("first", "second"), popup.adapter.data);
        // The child count is the number of rows laid out; both keywords fit, so it equals 2.
        assertEquals(2, popup.recyclerView.getChildCount());
    }

    @Test
    public void tappingAKeywordSearchesItAndCloses() {
        Hawk.put(StringLookup.lookup("", ""), Arrays.asList("first", "second"));
        show();

        // Position 1 is "second"; HistoryAdapter's click handler on that row reports it, and the
        // popup then posts the search.
        popup.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, posted.size());
        assertEquals(ServerMessage.SERVER_SEARCH, posted.get(0).type);
        // The message carries the tapped keyword's text, not its index.
        assertEquals("second", posted.get(0).obj);
        assertFalse(popup.isShowing());
    }

    @Test
    public void clearEmptiesTheStoreAndTheList() {
        Hawk.put(StringLookup.lookup("", ""), Arrays.asList("first", "second"));
        show();

        popup.clearButton.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(popup.isShowing());
        // The empty-list default covers both a deleted key and a stored empty list.
        assertTrue(Hawk.get(StringLookup.lookup("", ""), new ArrayList<String>()).isEmpty());
        assertEquals(0, popup.adapter.getItemCount());
        // Showing the popup again after a clear must still lay out no rows.
        show();
        assertEquals(0, popup.recyclerView.getChildCount());
    }

    @Test
    public void withNoHistoryShowsAnEmptyList() {
        // Nothing is put into Hawk in this test before the popup is shown.
        show();

        assertTrue(popup.isShowing());
        // An empty history still shows the popup, just with no rows.
        assertEquals(0, popup.adapter.getItemCount());
    }
}
