/*
 * Animates the anchor-level progress bar on the profile detail fragment from zero to the share of
 * the current level the user has reached. It reads the measured track width, computes the score
 * ratio, caps it below full, cancels any earlier anchor-level animator, then starts a one-second
 * linear ValueAnimator whose values ProfileRightWidthAnimatorListener writes into the progress
 * view's width.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.bytedance.android.live.base.model.user.UserLevelInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileAnchorLevelProgressRunnable implements java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDetailFragment fragment;

    ProfileAnchorLevelProgressRunnable(LiveProfileDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = ProfileAnchorLevelProgressRunnable.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22056).isSupported) {
            return;
        }
        LiveProfileDetailFragment fragment = this.fragment;
        ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], fragment, fragmentRedirect, false, 22099).isSupported) {
            // The track must already be measured; before layout its width is 0 and the bar
            // animates to 0.
            int width = fragment.anchorLevelProgressTrack.getWidth();
            UserLevelInfo anchorLevel = fragment.user.getAnchorLevel();
            long levelEnd = anchorLevel.getLevelEndScore();
            long levelStart = anchorLevel.getLevelStartScore();
            // Both level ends count as inclusive, hence the +1 terms, and the cast makes it float
            // division: start 100, end 199, current 149 gives 50 / 100 = 0.5. A zero denominator
            // gives Infinity or NaN instead of throwing.
            float progress = (float) (anchorLevel.getCurrentScore() - anchorLevel.getLevelStartScore() + 1L) / (levelEnd - levelStart + 1L);
            float clamped = progress;
            // Never show a completely full bar
            if (progress >= 1.0F) {
                // With a 300 px track this yields (int) 297.0 = 297 px at the end.
                clamped = 0.99F;
            }
            // The old animator is cancelled first so two animators never write the same view width
            // at once.
            fragment.cancelAnimator(fragment.anchorLevelProgressAnimator);
            // Widths run from 0 to width × clamped, truncated toward zero; a NaN ratio truncates
            // to 0.
            fragment.anchorLevelProgressAnimator = ValueAnimator.ofInt(new int[]{0, (int) (width * clamped)});
            ((ValueAnimator) fragment.anchorLevelProgressAnimator).addUpdateListener(new ProfileRightWidthAnimatorListener(fragment));
            // The second listener receives the animator's lifecycle callbacks such as start and
            // end, separate from the per-frame updates.
            fragment.anchorLevelProgressAnimator.addListener(new LiveProfileDetailFragment.AnchorLevelProgressAnimatorListener(fragment));
            fragment.anchorLevelProgressAnimator.setInterpolator(new LinearInterpolator());
            // 1000 ms at constant speed because of the linear interpolator.
            fragment.anchorLevelProgressAnimator.setDuration(1000L);
            fragment.anchorLevelProgressAnimator.start();
        }
    }
}
