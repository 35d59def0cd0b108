/*
 * Shows a list of plain strings, one row for each entry in items, with every row inflated from the
 * layout id given at construction. items is package-visible and starts empty, so package code
 * fills it and must notify the adapter itself.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The lines that describe a lucky box, each one in a row of the layout given. */
public final class LuckyBoxDescriptionAdapter extends RecyclerView.Adapter<LuckyBoxDescriptionAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final int layoutId;
    final List<String> items = new ArrayList<>();

    public LuckyBoxDescriptionAdapter(LayoutInflater inflater, int layoutId) {
        this.inflater = inflater;
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, because onBindViewHolder casts itemView to one.
        return new ViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // While items is empty the count is zero, so no rows show.
        return items.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
