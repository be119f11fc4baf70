/*
 * A PopupDialog whose content is a vertical list. setData turns each item into a label and hands
 * the labels and the selected index to a MenuAdapter. That adapter then becomes the list's
 * adapter.
 */
package com.lorretec;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tv.nxog.top1a.R;

/** A dialog with a title and a list to pick from. */
public class ListDialog<T> extends PopupDialog {

    public final RecyclerView list;

    public ListDialog(Context context) {
        super(context);
        // The content must be set before findViewById, or the list view isn't found.
        setContentView(R.layout.dialog_list);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
    }

    /** Lists the items, each by its label (its text when {@code label} is null), {@code selected} marked. */
    public void setData(MenuAdapter adapter, Condition<T, String> label, List<T> items, int selected) {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            // For example, items [1, 2] with no label function give "1" and "2"; String.valueOf
            // turns a null item into "null".
            labels.add(label == null ? String.valueOf(item) : label.invoke(item));
        }
        // The labels keep the items' order, so a tapped label's index is its item's index.
        adapter.setItems(labels, selected);
        list.setAdapter(adapter);
    }
}
