/*
 * Second stage of the decoration reward animation. When the fade-in ends, it moves the reward view
 * onto the rect captured at construction, shrinking it back to normal size after a delay. It then
 * removes the view, clears the owner's animating flag and runs the done callback.
 */
package com.bytedance.android.livesdk.welfare;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WelfareRewardAnimator$3 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeRedirect;
    final int[] startLocation;
    /**
     * This rect is fixed when the run starts, unlike $1, which reads the owner's rect, so nothing
     * else needs to set it.
     */
    final Rect targetRect;
    final View targetView;
    final WelfareRewardAnimator.AnimationDoneCallback doneCallback;
    final WelfareRewardAnimator owner;

    WelfareRewardAnimator$3(WelfareRewardAnimator welfareRewardAnimator, int[] location, Rect rect, View view, WelfareRewardAnimator.AnimationDoneCallback doneCallback) {
        this.owner = welfareRewardAnimator;
        this.startLocation = location;
        this.targetRect = rect;
        this.targetView = view;
        this.doneCallback = doneCallback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 39240).isSupported) {
            return;
        }
        // Clearing the listeners stops this stage from firing again for the same animator.
        this.owner.enterAnimator.removeAllListeners();
        int offsetX = ResourceUtils.dp2px(30.0f);
        int startX = this.startLocation[0];
        int offsetY = ResourceUtils.dp2px(160.0f);
        int startY = this.startLocation[1];
        int marginX = ResourceUtils.dp2px(2.0f);
        int targetLeft = this.targetRect.left;
        // Both margins are 2dp here, while the bar variant uses 4dp for the vertical one.
        int marginY = ResourceUtils.dp2px(2.0f);
        // At 3 pixels per dp, with the layer at y 100 and a rect top of 40, Y moves by (6 + 40) -
        // (480 + 100) = -534, which is upward.
        int targetTop = this.targetRect.top;
        // After a delay, fly the view from its start position into the given rect while shrinking it.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this.targetView, "translationX", new float[]{0.0f, (float) ((marginX + targetLeft) - (offsetX + startX))});
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this.targetView, "translationY", new float[]{0.0f, (float) ((marginY + targetTop) - (offsetY + startY))});
        // The scale runs from enlarged factors down to 1 during the 330 ms move.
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
        // The move starts 1330 ms after the set is started, so the enlarged view stays in place
        // first.
        this.owner.animatorSet.setStartDelay(1330);
        this.owner.animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                if (!PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 39239).isSupported) {
                    // A new run that ends this set with its listeners also gets here, removing the
                    // old view and running its callback. endAnimator removes this listener first,
                    // so that path skips both.
                    WelfareRewardAnimator$3.this.owner.animating = false;
                    WelfareRewardAnimator$3.this.owner.layer.removeView(WelfareRewardAnimator$3.this.targetView);
                    if (WelfareRewardAnimator$3.this.doneCallback != null) {
                        WelfareRewardAnimator$3.this.doneCallback.onComplete();
                    }
                }
            }
        });
        this.owner.animatorSet.start();
    }
}
