package com.ss.android.ugc.aweme.lancet;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/**
 * What the detach hooks do once a view has left its window: it stops the animation it was running,
 * so that nothing keeps drawing (and holding the view) off screen.
 */
public final class LancetHook {
    private LancetHook() {
    }

    public static void onViewDetached(View view) {
        view.clearAnimation();
    }

    public static void handleDetach(LottieAnimationView view) {
        onViewDetached(view);
        if (view.isAnimating()) {
            view.cancelAnimation();
        }
    }

    public static void onLottieDetached(LottieAnimationView view) {
        handleDetach(view);
    }
}
