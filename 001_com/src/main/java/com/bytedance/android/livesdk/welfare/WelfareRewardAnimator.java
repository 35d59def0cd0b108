package com.bytedance.android.livesdk.welfare;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIconHelper;
import com.bytedance.android.livesdk.chatroom.widget.AnimationLayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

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

    /**
     * The reward appears large in the layer, then flies into the lucky box's icon in the short-term
     * bar once the bar tells where the icon lands (WelfareRewardAnimator$2, then $1). Without a layer
     * the callback runs at once.
     */
    public final void showBarRewardAnimator(ShortTermIcon icon, IndicatorController controller, AnimationDoneCallback callback) {
        View view = addRewardView(View.INVISIBLE);
        if (view == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        enterAnimator.addListener(new WelfareRewardAnimator$1(this, startLocation(), view, callback));
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ShortTermIconHelper.getIconPosition(controller, icon)
                .subscribe(new WelfareRewardAnimator$2(this, view), Functions.emptyConsumer());
    }

    /** The reward appears large in the layer, then flies into {@code rect} (screen place) (WelfareRewardAnimator$3). */
    public final void showDecorationReward(Rect rect, AnimationDoneCallback callback) {
        View view = addRewardView(View.VISIBLE);
        if (view == null) {
            if (callback != null) {
                callback.onComplete();
            }
            return;
        }
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        enterAnimator.addListener(new WelfareRewardAnimator$3(this, startLocation(), rect, view, callback));
        enterAnimator.start();
    }

    /** Ends every running stage without its callbacks; the reward view leaves the layer. */
    public final void cancelAnimations() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (enterAnimator != null) {
            layer.removeView((View) enterAnimator.getTarget());
        }
        endAnimator(enterAnimator);
        endAnimator(animatorSet);
        animating = false;
    }

    /**
     * Puts the reward view into the layer, 30dp from its left and 160dp from its top, and makes the
     * enter animator that fades it in. Returns null without a layer.
     */
    private View addRewardView(int visibility) {
        if (layer == null) {
            return null;
        }
        // A run still going ends at once with its listeners: its view leaves the layer and its
        // callback runs.
        if (enterAnimator != null && enterAnimator.isStarted()) {
            enterAnimator.end();
        } else {
            endAnimator(enterAnimator);
        }
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.end();
        }
        ImageView view = new ImageView(layer.getContext());
        view.setImageResource(R.drawable.ttlive_welfare_reward);
        int size = ResourceUtils.dp2px(28.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = ResourceUtils.dp2px(30.0f);
        params.topMargin = ResourceUtils.dp2px(160.0f);
        view.setVisibility(visibility);
        layer.addView(view, params);
        enterAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0f, 1.0f});
        enterAnimator.setDuration(330);
        animating = true;
        return view;
    }

    /** The layer's place on the screen, where the reward's offsets start. */
    private int[] startLocation() {
        int[] location = new int[2];
        layer.getLocationOnScreen(location);
        return location;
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
