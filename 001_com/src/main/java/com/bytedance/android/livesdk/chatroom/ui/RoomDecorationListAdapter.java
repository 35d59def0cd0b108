/*
 * Flattens a decoration model into one list of rows for a RecyclerView, where an Integer row is a
 * title marker and any other row is an InteractCard. getItemViewType reads the row's class, so
 * markers 1 and 2 pick the title layout and cards pick the cell layout. onBindViewHolder picks the
 * title text by marker, or binds the card's image, text and click.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The decoration dialog's grid: a title row over the picture cards (view type 1) and one over the
 * text cards (view type 2), each filling a row; each card a cell (view type 0). A tap on a card
 * hands it to the listener.
 */
public class RoomDecorationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told of the card the anchor picks. */
    public interface OnDecorationSelectedListener {
        void onItemSelected(InteractCard card);
    }

    /** The rows: a title's view type (an Integer) or a card. */
    private final List<Object> items = new ArrayList<>();
    /**
     * Called from every card's click handler set in onBindViewHolder; it is not checked for null
     * here.
     */
    private final OnDecorationSelectedListener listener;

    /**
     * The constructor fills the rows without notifying, since no RecyclerView observes the adapter
     * yet.
     */
    public RoomDecorationListAdapter(DecorationModel decorations, OnDecorationSelectedListener listener) {
        this.listener = listener;
        fill(decorations);
    }

    /**
     * Rebuilds every row and redraws the whole list with no per-item diff, so it suits a full
     * replacement of the model.
     */
    public void setData(DecorationModel decorations) {
        fill(decorations);
        notifyDataSetChanged();
    }

    /**
     * For 3 common and 2 text cards the rows become [1, c1, c2, c3, 2, t1, t2], 7 in all; a null
     * model, or empty or null lists, add no title, so an empty model gives zero rows.
     */
    private void fill(DecorationModel decorations) {
        items.clear();
        if (decorations == null) {
            return;
        }
        if (decorations.commonDecorations != null && !decorations.commonDecorations.isEmpty()) {
            // The boxed 1 is both the pictures title marker and its view type.
            items.add(1);
            items.addAll(decorations.commonDecorations);
        }
        if (decorations.textDecorations != null && !decorations.textDecorations.isEmpty()) {
            items.add(2);
            items.addAll(decorations.textDecorations);
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Cards map to 0, and titles return their own marker, so both 1 and 2 reach the title
        // branch in onCreateViewHolder.
        return item instanceof Integer ? (Integer) item : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any nonzero type inflates the title layout, whose root onBindViewHolder casts to
        // TextView.
        if (viewType == 0) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ttlive_item_room_decoration, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.ttlive_item_room_decoration_title, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        if (item instanceof Integer) {
            ((TextView) holder.itemView).setText((Integer) item == 1 ? R.string.ttlive_room_decoration_pictures : R.string.ttlive_room_decoration_texts);
            return;
        }
        InteractCard card = (InteractCard) item;
        ImageLoader.loadImage((ImageView) holder.itemView.findViewById(R.id.ttlive_iv_room_decoration), card.image);
        TextView content = holder.itemView.findViewById(R.id.ttlive_tv_room_decoration);
        content.setText(card.content);
        // Picture-only cards with null or empty content hide the text, so only the image shows.
        content.setVisibility(card.content == null || card.content.isEmpty() ? View.GONE : View.VISIBLE);
        // The lambda captures this position's card, and each bind replaces the listener so a
        // recycled holder never reports an old card.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(card));
    }

    @Override
    public int getItemCount() {
        // The count includes the title rows, not just the cards.
        return items.size();
    }
}
