package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;

/** A cell of a gift list: it binds one item and tells its listener which gift was tapped. */
public abstract class BaseLiveGiftViewHolder<T> extends RecyclerView.ViewHolder {
    /** Hears the cell's taps. */
    public interface OnGiftClickListener {
        void onGiftClick(GiftItemBase<?> item);
    }

    public OnGiftClickListener listener;

    public BaseLiveGiftViewHolder(View itemView) {
        super(itemView);
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    public abstract void bind(T item);
}
