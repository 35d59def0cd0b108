package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.base.log.ExceptionLogger;

/**
 * The grid counterpart of SSLinearLayoutManager: a layout pass that fails on stale adapter data
 * is logged and skipped instead of crashing the room, and the next pass lays the grid out again.
 */
public class SSGridLayoutManager extends GridLayoutManager {

    public SSGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public SSGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            ExceptionLogger.logException("SSGridLayoutManager", e);
        }
    }
}
