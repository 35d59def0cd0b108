package com.bytedance.android.livesdk.chatroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

/** The list view of the room's text-message areas (layouts name it by its class). */
public class LiveMessageRecyclerView extends RecyclerView {
    public LiveMessageRecyclerView(Context context) {
        super(context);
    }

    public LiveMessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMessageRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
