/*
 * Starts a one-time horizontal slide of the fragment's slide-in view over one second, moving
 * translationX from the reference view's x to its right edge, or the reverse for right-to-left
 * layouts. It makes the view visible, builds an ObjectAnimator and hands lifecycle callbacks to
 * the fragment's slide-in listener.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.ObjectAnimator;
import android.view.View;

import com.bytedance.android.live.uikit.util.RtlUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProfileSlideInAnimationRunnable implements java.lang.Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveProfileDetailFragment fragment;

    ProfileSlideInAnimationRunnable(LiveProfileDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = ProfileSlideInAnimationRunnable.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22054).isSupported) {
            return;
        }
        LiveProfileDetailFragment fragment = this.fragment;
        ChangeQuickRedirect fragmentRedirect = LiveProfileDetailFragment.changeQuickRedirect;
        // Work is skipped when the fragment's view is no longer valid, so a late post does not
        // touch a torn-down view.
        if (!PatchProxy.proxy(new Object[0], fragment, fragmentRedirect, false, 22073).isSupported && fragment.isViewValid()) {
            // Runs only once per fragment
            if (fragment.slideInStarted) {
                return;
            }
            // The flag is set before any animation work, so any later run returns at the check
            // above.
            fragment.slideInStarted = true;
            fragment.slideInView.setVisibility(View.VISIBLE);
            // endX is the reference view's right edge in parent coordinates; x 40 with width 200
            // gives 240.
            float endX = fragment.slideReferenceView.getX() + fragment.slideReferenceView.getWidth();
            ObjectAnimator animator;
            // Mirror the movement direction for right-to-left layouts
            if (RtlUtils.isRtl(fragment.getContext())) {
                // In right-to-left layouts the same example runs translationX 240 → 40.
                animator = ObjectAnimator.ofFloat(fragment.slideInView, "translationX", new float[]{endX, fragment.slideReferenceView.getX()});
            } else {
                // In left-to-right layouts it runs 40 → 240.
                animator = ObjectAnimator.ofFloat(fragment.slideInView, "translationX", new float[]{fragment.slideReferenceView.getX(), endX});
            }
            // The fragment's listener receives the animator's start and end callbacks.
            animator.addListener(new LiveProfileDetailFragment.SlideInAnimatorListener(fragment));
            animator.setDuration(1000L);
            animator.start();
        }
    }
}
