/*
 * Shows a list of strings in a RecyclerView through an ItemAdapter whose long-press listener is
 * tied to this panel. Menu entries are applied to rows here. Only DELETE is acted on, and it
 * removes the row from the list the panel shares with its adapter.
 */
package com.lorretec;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** A list of rows, each with a menu on a long press. */
public class MenuPanel {

    /**
     * The index of "Delete" in menuItems, so entry 0 means delete.
     */
    public static final int DELETE = 0;

    /** The menu of a row. */
    public static List<String> menuItems = Collections.singletonList("Delete");

    public final ItemAdapter adapter;
    /**
     * Assigned from outside; MenuAdapter dismisses it after a tap.
     */
    public PopupDialog dialog;

    public MenuPanel(RecyclerView list, List<String> rows) {
        this.adapter = new ItemAdapter(rows);
        adapter.onItemLongClickListener = new MenuPanelLongClickListener(this);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
    }

    /** Applies menu entry {@code entry} to the row at {@code position}. */
    public void apply(int entry, int position) {
        if (entry == DELETE) {
            // remove(int) removes by index: rows [a, b, c] with position 1 become [a, c], and
            // notifyItemRemoved keeps the RecyclerView in step with the list.
            adapter.items.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }
}
