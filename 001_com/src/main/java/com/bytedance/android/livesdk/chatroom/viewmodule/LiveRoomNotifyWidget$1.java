package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A notice has slid in: one longer than the bar scrolls to its end after a pause, one that fits
 * stays a moment; either then fades out.
 */
public final class LiveRoomNotifyWidget$1 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public final LiveRoomNotifyWidget this$0;

    LiveRoomNotifyWidget$1(LiveRoomNotifyWidget widget) {
        this.this$0 = widget;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!this$0.isViewValid()) {
            return;
        }
        int overflow = this$0.contentText.getWidth() - this$0.scrollView.getWidth();
        if (overflow > 0) {
            this$0.contentView.postDelayed(new RoomNotifyScrollTask(this, overflow), LiveRoomNotifyWidget.SCROLL_PAUSE_MILLIS);
        } else {
            this$0.contentView.postDelayed(new RoomNotifyStartTask(this), LiveRoomNotifyWidget.SHOW_MILLIS);
        }
    }
}
