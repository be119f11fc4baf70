/*
 * A RecyclerView row that keeps the ItemAdapter that made it, so handlers that receive the row can
 * reach that adapter.
 */
package com.lorretec;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of an {@link ItemAdapter}. */
public class AdapterHost extends RecyclerView.ViewHolder {

    public final ItemAdapter adapter;

    public AdapterHost(View itemView, ItemAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public static int getPosition(AdapterHost host) {
        // The row's position in its binding adapter; RecyclerView.NO_POSITION (-1) while the row
        // is unbound.
        return host.getBindingAdapterPosition();
    }
}
