/*
 * Animator listener for the entry arrow. On cancel it resets the arrow's rotation. On end it
 * counts runs, so the widget's animator is started exactly once more, after a 732 ms start delay.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OfficialTaskEntryWidget$2 extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at 1. After the first end it becomes 2 and triggers the replay; after the replay ends
     * it becomes 3 and nothing restarts.
     */
    int animationStep = 1;
    final OfficialTaskEntryWidget widget;

    OfficialTaskEntryWidget$2(OfficialTaskEntryWidget officialTaskEntryWidget) {
        this.widget = officialTaskEntryWidget;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 36163).isSupported) {
            // A cancelled run can leave the arrow part-way through a turn, so its rotation is put
            // back to 0 degrees.
            this.widget.arrowView.setRotation(0.0f);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 36164).isSupported) {
            this.animationStep++;
            // Replays the animation once more after a pause.
            if (this.animationStep == 2) {
                this.widget.animator.setStartDelay(732);
                this.widget.animator.start();
            }
        }
    }
}
