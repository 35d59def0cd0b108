package com.bytedance.android.livesdk.activityk;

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

    /**
     * The reward appears in the layer, then flies into the lucky box's icon in the short-term bar
     * once the bar tells where the icon lands (RewardAnimator$2, then $1). Without a layer the
     * callback runs at once.
     */
    public final void play(ShortTermIcon icon, IndicatorController controller, EndCallback callback) {
        View view = addRewardView(View.INVISIBLE);
        if (view == null) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        translateAnimator.addListener(new RewardAnimator$1(this, startLocation(), view, callback));
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ShortTermIconHelper.getIconPosition(controller, icon)
                .subscribe(new RewardAnimator$2(this, view), Functions.emptyConsumer());
    }

    /** The reward appears in the layer, then flies into {@code rect}, a place on the screen (RewardAnimator$3). */
    public final void play(Rect rect, EndCallback callback) {
        View view = addRewardView(View.VISIBLE);
        if (view == null) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        translateAnimator.addListener(new RewardAnimator$3(this, startLocation(), rect, view, callback));
        translateAnimator.start();
    }

    /** Puts the reward view in the layer, 30dp from its left and 160dp from its top, with the animator that fades it in. */
    private View addRewardView(int visibility) {
        if (layer == null) {
            return null;
        }
        cancelAnimator(translateAnimator);
        ImageView view = new ImageView(layer.getContext());
        view.setImageResource(R.drawable.ttlive_welfare_reward);
        int size = ResourceUtils.dp2px(28.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = ResourceUtils.dp2px(30.0f);
        params.topMargin = ResourceUtils.dp2px(160.0f);
        view.setVisibility(visibility);
        layer.addView(view, params);
        translateAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        translateAnimator.setDuration(330);
        playing = true;
        return view;
    }

    private int[] startLocation() {
        int[] location = new int[2];
        layer.getLocationOnScreen(location);
        return location;
    }

    public interface EndCallback {
        void onFinished();
    }
}
