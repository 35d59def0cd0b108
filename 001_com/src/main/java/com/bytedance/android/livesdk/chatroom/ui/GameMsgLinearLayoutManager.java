/*
 * A linear layout manager for the game-message list that always uses vertical, non-reversed layout
 * through its three-argument constructor and wraps the child layout pass so that errors from the
 * base class do not leave this method.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 游戏消息列表使用的LayoutManager，
 * 布局时捕获异常避免崩溃。
 */

public class GameMsgLinearLayoutManager extends SmoothLinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameMsgLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // 固定为竖直方向、不反转，忽略传入的参数
        super(context, 1, false);
    }

    public GameMsgLinearLayoutManager(
        Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.proxy(
            new Object[] {recycler, state},
            this,
            changeQuickRedirect,
            false,
            21580).isSupported) {
            return;
        }
        // Any Throwable, Errors included, is dropped without logging, and the method returns
        // normally to its caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
        }
    }
}
