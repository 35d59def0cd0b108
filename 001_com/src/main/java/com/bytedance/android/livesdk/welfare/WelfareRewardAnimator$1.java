/*
 * Second stage of the bar reward animation. When the fade-in ends, it builds a delayed set that
 * moves the reward view onto the icon rect stored on the owner, shrinking it to normal size. On
 * finish it removes the view, clears the owner's animating flag and runs the done callback. The
 * rect is set by WelfareRewardAnimator$2 before the fade starts.
 */
package com.bytedance.android.livesdk.welfare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WelfareRewardAnimator$1 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Screen position of the layer when the run began; the view sits 30dp to the right of it and
     * 160dp below it.
     */
    final int[] startLocation;
    final View targetView;
    final WelfareRewardAnimator.AnimationDoneCallback doneCallback;
    final WelfareRewardAnimator owner;

    WelfareRewardAnimator$1(WelfareRewardAnimator welfareRewardAnimator, int[] location, View view, WelfareRewardAnimator.AnimationDoneCallback doneCallback) {
        this.owner = welfareRewardAnimator;
        this.startLocation = location;
        this.targetView = view;
        this.doneCallback = doneCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 39237).isSupported) {
            return;
        }
        // Clearing the listeners stops this stage from firing a second time for the same animator.
        this.owner.enterAnimator.removeAllListeners();
        int offsetX = ResourceUtils.dp2px(30.0f);
        int startX = this.startLocation[0];
        int offsetY = ResourceUtils.dp2px(160.0f);
        int startY = this.startLocation[1];
        int marginX = ResourceUtils.dp2px(2.0f);
        int targetLeft = this.owner.targetRect.left;
        int marginY = ResourceUtils.dp2px(4.0f);
        // The translation is the target point minus the view's screen start. At 3 pixels per dp,
        // with the layer at x 0 and a rect left of 900, X moves by (6 + 900) - (90 + 0) = 816.
        int targetTop = this.owner.targetRect.top;
        // After a delay, fly the view from its start position into the target rect while shrinking it.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this.targetView, "translationX", new float[]{0.0f, (float) ((marginX + targetLeft) - (offsetX + startX))});
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this.targetView, "translationY", new float[]{0.0f, (float) ((marginY + targetTop) - (offsetY + startY))});
        // The scale runs from enlarged factors down to 1 while the view moves, and all four
        // animators take 330 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.targetView, "scaleX", new float[]{2.71428571f, 1.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.targetView, "scaleY", new float[]{3.0f, 1.0f});
        translateX.setDuration(330);
        translateY.setDuration(330);
        scaleX.setDuration(330);
        scaleY.setDuration(330);
        // A replaced run's set has already ended with its listeners when this run's view was
        // added, so ending it here again without them changes nothing.
        this.owner.endAnimator(this.owner.animatorSet);
        this.owner.animatorSet = new AnimatorSet();
        this.owner.animatorSet.playTogether(new Animator[]{translateX, translateY, scaleX, scaleY});
        // The set waits 1330 ms after it starts before moving, so the faded-in view stays in place
        // first.
        this.owner.animatorSet.setStartDelay(1330);
        this.owner.animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 39236).isSupported) {
                    // A new run ending this set with its listeners also gets here. endAnimator
                    // removes this listener first, so that path skips the removal and the
                    // callback.
                    WelfareRewardAnimator$1.this.owner.animating = false;
                    WelfareRewardAnimator$1.this.owner.layer.removeView(WelfareRewardAnimator$1.this.targetView);
                    if (WelfareRewardAnimator$1.this.doneCallback != null) {
                        WelfareRewardAnimator$1.this.doneCallback.onComplete();
                    }
                }
            }
        });
        this.owner.animatorSet.start();
    }
}
