/*
 * Drives the end of each scroll of a ScrollingTextController by writing its shared state. It sets
 * ANIMATING while the text slides and EXTRA_TEXT_SHOW once it stops. After delayAfterCycle it runs
 * the controller's cycle callback or, when there is none, schedules the fade back to the original
 * text.
 */
package com.bytedance.android.livesdk.rank.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ScrollingTextController controller;
    final long delayAfterCycle;
    private boolean cancelled;

    ScrollEndListener(ScrollingTextController controller, long delayAfterCycle) {
        this.controller = controller;
        this.delayAfterCycle = delayAfterCycle;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Start runs without a proxy check. If clearOnStart is set, the extra text is dropped as
        // the scroll begins.
        controller.fromIdle = false;
        if (controller.clearOnStart) {
            controller.extraText = null;
        }
        controller.state = ScrollingTextController.ANIMATING;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37459).isSupported) {
            return;
        }
        controller.state = ScrollingTextController.EXTRA_TEXT_SHOW;
        // Android calls onAnimationEnd after onAnimationCancel. This flag, set on cancel, stops a
        // cancelled scroll from continuing the cycle, and is cleared for the listener's next use.
        if (cancelled) {
            cancelled = false;
            return;
        }
        if (controller.callback != null) {
            if (controller.container != null) {
                controller.container.postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37457).isSupported) {
                            return;
                        }
                        // Checked again when the delayed task runs, since a cancel or reset may
                        // have cleared the callback in the meantime.
                        if (controller.callback != null) {
                            controller.callback.onCycle();
                        }
                    }
                }, delayAfterCycle);
            }
        } else {
            controller.scheduleStart(delayAfterCycle);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37458).isSupported) {
            return;
        }
        if (controller.textView != null) {
            controller.textView.setTranslationX(0);
        }
        controller.callback = null;
        cancelled = true;
    }
}
