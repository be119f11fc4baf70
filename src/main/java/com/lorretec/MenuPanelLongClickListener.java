/*
 * Ties an ItemAdapter's long-press handling to a MenuPanel by holding that panel.
 */
package com.lorretec;

/** Opens the menu of a {@link MenuPanel}'s rows. */
public class MenuPanelLongClickListener implements ItemAdapter.OnItemLongClickListener {

    public final MenuPanel panel;

    public MenuPanelLongClickListener(MenuPanel panel) {
        this.panel = panel;
    }
}
