/*
 * On click, deletes the stored search history from Hawk, empties the popup's list and dismisses
 * the popup.
 */
package com.lorretec;

import android.view.View;

import com.github.tvbox.osc.ui.view.SearchHistoryPopUp;
import com.orhanobut.hawk.Hawk;

/** Clears the stored search history and closes the popup. */
public class ClearClickListener implements View.OnClickListener {

    public final SearchHistoryPopUp popup;

    public ClearClickListener(SearchHistoryPopUp popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The key comes from StringLookup and must match the key the history is stored under.
        Hawk.delete(StringLookup.lookup("", ""));
        // Passing null empties the list, because HistoryAdapter.setData treats null as no
        // keywords.
        popup.adapter.setData(null);
        popup.dismiss();
    }
}
