/*
 * Second stage of RewardAnimator.play(Rect, ...): when the fade-in ends it builds a set that waits
 * 1330ms, then over 330ms moves the reward view so its top-left corner sits 2dp right of and 2dp
 * below the given rect's top-left on screen, shrinking it to scale 1, and on end clears playing,
 * removes the view from the layer and calls the callback.
 */
package com.bytedance.android.livesdk.activityk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RewardAnimator$3 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    final int[] location;
    /**
     * Screen-space target passed to play; unlike RewardAnimator$1, this handler never reads the
     * animator's shared bounds field.
     */
    final Rect bounds;
    final View view;
    final RewardAnimator.EndCallback callback;
    final RewardAnimator rewardAnimator;

    RewardAnimator$3(RewardAnimator rewardAnimator, int[] location, Rect rect, View view, RewardAnimator.EndCallback endCallback) {
        this.rewardAnimator = rewardAnimator;
        this.location = location;
        this.bounds = rect;
        this.view = view;
        this.callback = endCallback;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[] {animator}, this, changeQuickRedirect, false, 17391).isSupported) {
            return;
        }
        // Detaches this listener from the fade-in, so a later end of that same animator cannot
        // start a second flight.
        this.rewardAnimator.translateAnimator.removeAllListeners();
        // offsetX and offsetY repeat the reward view's margins inside the layer and location is
        // the layer's screen corner, so their sum is the view's starting screen corner.
        int offsetX = ResourceUtils.dp2px(30.0f);
        int locationX = this.location[0];
        int offsetY = ResourceUtils.dp2px(160.0f);
        int locationY = this.location[1];
        int marginX = ResourceUtils.dp2px(2.0f);
        int targetLeft = this.bounds.left;
        int marginY = ResourceUtils.dp2px(2.0f);
        int targetTop = this.bounds.top;
        // Moves the enlarged view onto the given bounds while scaling it back to its normal size
        ObjectAnimator translateX = ObjectAnimator.ofFloat(this.view, "translationX", 0.0f, (marginX + targetLeft) - (locationX + offsetX));
        // Example with dp2px(x) equal to x, location (0, 100) and rect at (200, 50): X ends at 202
        // - 30 = 172 and Y at 52 - 260 = -208; the end scale of 1 keeps that corner exact.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(this.view, "translationY", 0.0f, (marginY + targetTop) - (offsetY + locationY));
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.view, "scaleX", 2.7142856f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.view, "scaleY", 2.5555556f, 1.0f);
        translateX.setDuration(330L);
        translateY.setDuration(330L);
        scaleX.setDuration(330L);
        scaleY.setDuration(330L);
        // The previous set has its listeners removed before it ends, so its end handler does not
        // run for this flight.
        this.rewardAnimator.cancelAnimator(this.rewardAnimator.animatorSet);
        this.rewardAnimator.animatorSet = new AnimatorSet();
        this.rewardAnimator.animatorSet.playTogether(translateX, translateY, scaleX, scaleY);
        // From the fade-in's end to landing takes 1330ms of delay plus 330ms of movement, 1660ms
        // in all.
        this.rewardAnimator.animatorSet.setStartDelay(1330L);
        this.rewardAnimator.animatorSet.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.animation.AnimatorListenerAdapter
            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 17390).isSupported) {
                    return;
                }
                // playing drops to false only here, once the view has landed.
                RewardAnimator$3.this.rewardAnimator.playing = false;
                RewardAnimator$3.this.rewardAnimator.layer.removeView(RewardAnimator$3.this.view);
                if (RewardAnimator$3.this.callback != null) {
                    RewardAnimator$3.this.callback.onFinished();
                }
            }
        });
        this.rewardAnimator.animatorSet.start();
    }
}
