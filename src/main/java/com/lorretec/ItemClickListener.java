/*
 * On a tapped history keyword, posts a search message carrying it on the default EventBus, then
 * dismisses the popup.
 */
package com.lorretec;

import com.github.tvbox.osc.ui.view.SearchHistoryPopUp;

import org.greenrobot.eventbus.EventBus;

/** Searches a tapped keyword of the history and closes the popup. */
public class ItemClickListener {

    public final SearchHistoryPopUp popup;

    public ItemClickListener(SearchHistoryPopUp popup) {
        this.popup = popup;
    }

    public void onItemClick(String keyword) {
        // The message is posted first, so subscribers that use EventBus's default posting-thread
        // delivery get it before the popup closes.
        EventBus.getDefault().post(new ServerMessage(ServerMessage.SERVER_SEARCH, keyword));
        popup.dismiss();
    }
}
