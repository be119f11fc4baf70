/*
 * Binds a list of strings to text rows. Each row is an AdapterHost tied to this adapter and gets
 * its long-press handler once, when it is created. Recycled rows therefore keep that handler. The
 * list is held rather than copied, so MenuPanel can remove rows from it and then notify.
 */
package com.lorretec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.nxog.top1a.R;

/** Text rows; a long press on a row opens its menu when the listener is a panel's. */
public class ItemAdapter extends RecyclerView.Adapter<AdapterHost> {

    /** Marks who handles a row's long press. */
    public interface OnItemLongClickListener {
    }

    /**
     * This is the caller's list itself, so any change to it must be followed by a notify call.
     */
    public final List<String> items;
    public OnItemLongClickListener onItemLongClickListener;

    public ItemAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public AdapterHost onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        AdapterHost host = new AdapterHost(view, this);
        // The handler is attached at creation rather than on each bind, so it is never added twice
        // to one view.
        view.setOnLongClickListener(new ItemLongClickListener(host));
        return host;
    }

    @Override
    public void onBindViewHolder(AdapterHost holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so after a removal this count matches only once the removal has
        // been notified.
        return items.size();
    }
}
