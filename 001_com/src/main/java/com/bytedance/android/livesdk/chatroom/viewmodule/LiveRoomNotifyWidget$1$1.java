/*
 * Waits out a pause after a long notice's scroll, then hands on to the end-of-scroll task; the
 * widget is reached through the slide-in listener this one holds.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;

/** A long notice has scrolled to its end: after a pause it fades out. */
public final class LiveRoomNotifyWidget$1$1 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public final LiveRoomNotifyWidget$1 val$b;

    LiveRoomNotifyWidget$1$1(LiveRoomNotifyWidget$1 listener) {
        this.val$b = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // An invalid view posts nothing, so a detached bar gets no further step; the pause is 1000
        // ms.
        if (val$b.this$0.isViewValid()) {
            val$b.this$0.contentView.postDelayed(new RoomNotifyScrollEndTask(this), LiveRoomNotifyWidget.SCROLL_PAUSE_MILLIS);
        }
    }
}
