/*
 * Lists diamond amounts from items, one text row each, and marks the row at selectedIndex as
 * selected. A tap stores that row's current position as selectedIndex, redraws every row to move
 * the mark, then passes the row's amount to the callback. selectedIndex starts at 0, so the first
 * row is marked before any tap.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.List;

/**
 * The diamonds a lucky box can be sent with, one row each; the selected one is marked, and a tap
 * selects a row and tells the callback.
 */
public final class LuckyBoxSendAdapter extends RecyclerView.Adapter<LuckyBoxSendAdapter.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    private final LayoutInflater inflater;
    private final Callback callback;
    /**
     * Starts as an immutable empty list; package code replaces it and must notify the adapter.
     */
    List<Long> items = Collections.emptyList();
    int selectedIndex;

    public LuckyBoxSendAdapter(LayoutInflater inflater, Callback callback) {
        this.inflater = inflater;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.ttlive_item_lucky_box_send, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        long diamonds = items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(view.getResources().getString(R.string.ttlive_lucky_box_amount, diamonds));
        // Only the row whose position equals selectedIndex is marked. With three rows and
        // selectedIndex 1, the middle row is marked; an index past the end marks none.
        view.setSelected(position == selectedIndex);
        view.setOnClickListener(v -> {
            // The position is read when the tap happens, not from the bind, because rows may have
            // moved since. A row being removed reports NO_POSITION, and its tap is ignored.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            selectedIndex = index;
            // A full refresh, because both the previously selected row and the new one must
            // redraw.
            notifyDataSetChanged();
            if (callback != null) {
                callback.onSelected(items.get(index));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null items counts as zero rows.
        return items == null ? 0 : items.size();
    }

    /** Told the diamonds of the row the viewer selects. */
    public interface Callback {
        void onSelected(long diamonds);
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
