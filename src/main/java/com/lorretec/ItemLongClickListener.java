/*
 * Long-press handler that opens a list dialog built from the shared MenuPanel.menuItems and titled
 * with a decoded string. The listener takes the pressed item's position from its host, and the
 * menu adapter receives that position. The dialog is stored on the owning panel before it is
 * shown.
 */
package com.lorretec;

import android.view.View;
import android.widget.TextView;

import java.util.List;
import java.util.Objects;

import tv.nxog.top1a.R;

public class ItemLongClickListener implements View.OnLongClickListener {
    
    public final AdapterHost host;

    public ItemLongClickListener(AdapterHost host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        // With no long-click listener set on the host adapter, the press is not consumed and the
        // method returns false.
        ItemAdapter.OnItemLongClickListener listener = host.adapter.onItemLongClickListener;
        if (listener != null) {
            int position = AdapterHost.getPosition(host);
            // The listener is cast to MenuPanelLongClickListener, so any other listener type
            // throws ClassCastException. A null panel then fails requireNonNull with a decoded
            // message.
            MenuPanel panel = ((MenuPanelLongClickListener) listener).panel;
            List<String> items = MenuPanel.menuItems;
            Objects.requireNonNull(panel, StringDecoder.decode("", ""));
            ListDialog<String> dialog = new ListDialog<>(v.getContext());
            dialog.setData(new MenuAdapter(panel, position), null, items, -1);
            // The panel keeps the dialog, and the show call reads it back from panel.dialog.
            panel.dialog = dialog;
            String title = StringDecoder.decode("", "");
            TextView titleView = dialog.findViewById(R.id.title);
            titleView.setText(title);
            PopupDialog popupDialog = panel.dialog;
            if (popupDialog != null) popupDialog.show();
            return true;
        }
        return false;
    }
}
