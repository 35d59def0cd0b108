/*
 * Runnable that scrolls the notification's scroll view horizontally to a target offset over 2
 * seconds on an ease-in-out curve. It attaches a LiveRoomNotifyWidget$1$1 listener to the
 * animator, and only runs while the widget's view is valid.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ObjectAnimator;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.bytedance.android.live.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomNotifyScrollTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRoomNotifyWidget$1 task;
    private final int scrollOffset;

    RoomNotifyScrollTask(LiveRoomNotifyWidget$1 task, int scrollOffset) {
        this.task = task;
        this.scrollOffset = scrollOffset;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23850).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{scrollOffset}, task, LiveRoomNotifyWidget$1.patchRedirect, false, 23856).isSupported
                && task.this$0.isViewValid()) {
            // With scrollX at 0 the offset is used as is. In RTL with a nonzero scrollX, for
            // example scrollX 500 and offset 200, the target becomes 300.
            int targetScrollX = scrollOffset;
            // in RTL layouts the target is measured from the current scroll position
            if (task.this$0.scrollView.getScrollX() != 0) {
                targetScrollX = scrollOffset;
                if (RtlUtils.isRtl(task.this$0.context)) {
                    targetScrollX = task.this$0.scrollView.getScrollX() - scrollOffset;
                }
            }
            // With a single value, ofInt animates from the view's current scrollX to the target.
            ObjectAnimator animator = ObjectAnimator.ofInt(task.this$0.scrollView, "scrollX", new int[]{targetScrollX})
                    .setDuration(2000L);
            // Control points (0.42, 0, 0.58, 1) give a symmetric ease-in-out curve.
            animator.setInterpolator(PathInterpolatorCompat.create(0.42F, 0.0F, 0.58F, 1.0F));
            // The attached listener reacts to the animator's lifecycle. RoomNotifyScrollEndTask
            // holds this listener type.
            animator.addListener(new LiveRoomNotifyWidget$1$1(task));
            animator.start();
        }
    }
}
