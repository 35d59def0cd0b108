/*
 * Base RecyclerView holder whose subclasses draw one item in bind; position starts at 0 and the
 * view type is not kept.
 */
package com.bytedance.android.livesdk.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbsViewHolder extends RecyclerView.ViewHolder {

    protected int position;

    public AbsViewHolder(View view, int viewType) {
        super(view);
        this.position = 0;
    }

    public abstract <T> void bind(T item);
}
