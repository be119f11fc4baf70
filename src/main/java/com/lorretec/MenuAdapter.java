/*
 * Lists the menu entries for one row of a MenuPanel; that row's position is fixed when the adapter
 * is built. A tap applies the tapped entry's index to that row through the panel and closes the
 * panel's dialog. The entry whose index equals selected is drawn as selected.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.nxog.top1a.R;

/** The menu of one row of a panel: a tapped entry is applied to that row and the dialog closes. */
public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final MenuPanel panel;
    /**
     * Fixed at construction, so if rows above it are removed later, apply still targets this
     * index.
     */
    public final int position;
    public List<String> labels = new ArrayList<>();
    /**
     * -1 matches no entry, so nothing is marked until setItems gives an index.
     */
    public int selected = -1;

    public MenuAdapter(MenuPanel panel, int position) {
        this.panel = panel;
        this.position = position;
    }

    public void setItems(List<String> labels, int selected) {
        // The list is kept as given, not copied.
        this.labels = labels;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int entry) {
        ((TextView) holder.itemView).setText(labels.get(entry));
        // Set on every bind, so a mark left on a recycled view is cleared.
        holder.itemView.setSelected(entry == selected);
        holder.itemView.setOnClickListener(v -> {
            // Applies the entry first and then dismisses; panel.dialog must be set before a tap,
            // or dismiss throws NullPointerException.
            panel.apply(entry, position);
            panel.dialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }
}
