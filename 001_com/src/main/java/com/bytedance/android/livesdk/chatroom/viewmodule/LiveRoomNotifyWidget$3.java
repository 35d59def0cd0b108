/*
 * Chains one notice to the next: the widget's fade-out animator carries this listener, so the end
 * of each fade-out posts the queue's next step.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;

/** A notice has faded out: the next one in the queue shows. */
public final class LiveRoomNotifyWidget$3 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public final LiveRoomNotifyWidget this$0;

    LiveRoomNotifyWidget$3(LiveRoomNotifyWidget widget) {
        this.this$0 = widget;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // An invalid view stops the chain; posting runs the step after this callback returns.
        if (this$0.isViewValid()) {
            this$0.contentView.post(new RoomNotifyGiftConsumerTask(this));
        }
    }
}
