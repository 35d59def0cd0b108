/*
 * Animates the honor progress bar on the profile detail fragment from zero to the share of the
 * current honor level the user has reached. It reads the measured track width, computes the score
 * ratio, caps it below full, cancels any earlier honor animator, then starts a one-second linear
 * ValueAnimator whose values ProfileLeftWidthAnimatorListener writes into the honor progress
 * view's width.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.bytedance.android.live.base.model.user.UserDiamondGrade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileHonorProgressRunnable implements java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDetailFragment fragment;

    ProfileHonorProgressRunnable(LiveProfileDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = ProfileHonorProgressRunnable.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22055).isSupported) {
            return;
        }
        LiveProfileDetailFragment fragment = this.fragment;
        ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], fragment, fragmentRedirect, false, 22075).isSupported) {
            // The track must already be measured; before layout its width is 0 and the bar
            // animates to 0.
            int width = fragment.honorProgressTrack.getWidth();
            UserDiamondGrade userHonor = fragment.user.getUserHonor();
            long levelEnd = userHonor.getLevelEndScore();
            long levelStart = userHonor.getLevelStartScore();
            // Both level ends count as inclusive, hence the +1 terms, and the cast makes it float
            // division: start 0, end 99, current 24 gives 25 / 100 = 0.25. A zero denominator
            // gives Infinity or NaN instead of throwing.
            float progress = (float) (userHonor.getCurrentScore() - userHonor.getLevelStartScore() + 1L) / (levelEnd - levelStart + 1L);
            float clamped = progress;
            // Never show a completely full bar
            if (progress >= 1.0F) {
                // With a 200 px track this yields (int) 198.0 = 198 px at the end.
                clamped = 0.99F;
            }
            // The old animator is cancelled first so two animators never write the same view width
            // at once.
            fragment.cancelAnimator(fragment.honorProgressAnimator);
            // Widths run from 0 to width × clamped, truncated toward zero; a NaN ratio truncates
            // to 0.
            fragment.honorProgressAnimator = ValueAnimator.ofInt(new int[]{0, (int) (width * clamped)});
            ((ValueAnimator) fragment.honorProgressAnimator).addUpdateListener(new ProfileLeftWidthAnimatorListener(fragment));
            // The second listener receives the animator's lifecycle callbacks such as start and
            // end, separate from the per-frame updates.
            fragment.honorProgressAnimator.addListener(new LiveProfileDetailFragment.HonorProgressAnimatorListener(fragment));
            fragment.honorProgressAnimator.setInterpolator(new LinearInterpolator());
            // 1000 ms at constant speed because of the linear interpolator.
            fragment.honorProgressAnimator.setDuration(1000L);
            fragment.honorProgressAnimator.start();
        }
    }
}
