package com.bytedance.android.livesdk.activityk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;

import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;

/**
 * Shared state for the reward animation steps: the layer holding the animated view, the target
 * bounds, the current translate animator and the current animator set.
 */
public final class RewardAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ObjectAnimator translateAnimator;
    public Rect bounds;
    public AnimationLayer layer;
    Disposable disposable;
    public AnimatorSet animatorSet;
    public boolean playing;

    public RewardAnimator(AnimationLayer animationLayer) {
        this.layer = animationLayer;
    }

    /**
     * Listeners are removed before end() so that ending an animator early does not run its end
     * callbacks. A null animator is ignored.
     */
    public final void cancelAnimator(Animator animator) {
        if (PatchProxy.proxy(new Object[] {animator}, this, changeQuickRedirect, false, 17394).isSupported || animator == null) {
            return;
        }
        animator.removeAllListeners();
        animator.end();
    }

    public interface EndCallback {
        void onFinished();
    }
}
