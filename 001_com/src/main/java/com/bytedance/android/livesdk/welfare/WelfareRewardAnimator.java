package com.bytedance.android.livesdk.welfare;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;

import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

/**
 * Runs the reward fly-in animation on the given layer. The enter animator, the follow-up set and
 * the target rect live here so the listeners can replace or end them.
 */
public final class WelfareRewardAnimator {
    public static ChangeQuickRedirect changeRedirect;
    public ObjectAnimator enterAnimator;
    public AnimatorSet animatorSet;
    public Rect targetRect;
    public AnimationLayer layer;
    public boolean animating;
    Disposable disposable;

    public WelfareRewardAnimator(AnimationLayer animationLayer) {
        this.layer = animationLayer;
    }

    public interface AnimationDoneCallback {
        void onComplete();
    }

    // Listeners are detached first so that ending the animator does not fire their end callbacks.
    public final void endAnimator(Animator animator) {
        // A Robust hot patch that handles this call replaces the whole body.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeRedirect, false, 39243).isSupported) {
            return;
        }
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }
}
