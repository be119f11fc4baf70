/*
 * Shows a list of search keywords as text rows and reports a tapped keyword to an
 * ItemClickListener. setData replaces the whole list and redraws it. Each bind attaches a new
 * click handler that captures that row's keyword.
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

/** The stored search keywords, one row each. */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and owned by the adapter: setData copies the caller's keywords into it rather than
     * keeping the caller's list.
     */
    public final List<String> data = new ArrayList<>();
    public ItemClickListener onItemClickListener;

    public void setData(List<String> keywords) {
        data.clear();
        // Null counts as no keywords, which ClearClickListener relies on when it clears the list.
        if (keywords != null) {
            data.addAll(keywords);
        }
        // Refreshes the whole list, since any row may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text, parent, false);
        // An empty anonymous holder; the row's root view is used directly as the TextView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The keyword is captured at bind time, so a recycled row that is rebound gets a new
        // handler with its new keyword.
        String keyword = data.get(position);
        ((TextView) holder.itemView).setText(keyword);
        holder.itemView.setOnClickListener(v -> {
            // A tap before any listener is set does nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(keyword);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
