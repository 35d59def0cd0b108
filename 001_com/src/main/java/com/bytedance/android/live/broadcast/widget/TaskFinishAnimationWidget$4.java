/*
 * A Runnable posted 1700 ms after the message fade-in begins. It starts fadeOutAnimation on
 * messageView, but only while isViewValid is true, so a run after teardown does nothing.
 */
package com.bytedance.android.live.broadcast.widget;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TaskFinishAnimationWidget$4 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final TaskFinishAnimationWidget widget;

    TaskFinishAnimationWidget$4(TaskFinishAnimationWidget taskFinishAnimationWidget) {
        this.widget = taskFinishAnimationWidget;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 5284).isSupported && this.widget.isViewValid()) {
            this.widget.messageView.startAnimation(this.widget.fadeOutAnimation);
        }
    }
}
