package com.bytedance.android.livesdk.gift.util;

import android.animation.Animator;
import android.view.MotionEvent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The gift list's slide guide: shown and played when the list loads, hidden when it ends, when the
 * user touches the pages or when the list goes away.
 */
public final class GiftGuideController implements View.OnTouchListener, Animator.AnimatorListener {
    public LottieAnimationView view;

    public void start() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.playAnimation();
        }
    }

    public void stop() {
        if (view != null) {
            view.cancelAnimation();
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        stop();
        return false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        stop();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
