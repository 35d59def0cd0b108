package com.bytedance.android.livesdk.chatroom.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gap between the rows of a message list: each row after the first is set apart from the one
 * before by {@code space} pixels, along the list's orientation ({@link RecyclerView#VERTICAL} or
 * {@link RecyclerView#HORIZONTAL}).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int space;

    public SpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        if (orientation == RecyclerView.VERTICAL) {
            outRect.top = space;
        } else {
            outRect.left = space;
        }
    }
}
