/*
 * Animator update listener that copies each integer value from the widget's progress animator into
 * its progressBar. It skips the update when the bar is null or the widget's view is no longer
 * valid.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public static ChangeQuickRedirect patchRedirect;
    private final LiveRecordWidget widget;

    RecordProgressUpdateListener(LiveRecordWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, patchRedirect, false, 23793).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{animation}, widget, LiveRecordWidget.patchRedirect, false, 23815).isSupported
                && widget.progressBar != null) {
            if (!widget.isViewValid()) {
                return;
            }
            // When RecordStartTask starts the animator, this value runs from 0 to maxRecordSeconds
            // * 1000. For example, a 15-second maximum gives 0 to 15000.
            int progress = (Integer) animation.getAnimatedValue();
            widget.progressBar.setProgress(progress);
        }
    }
}
