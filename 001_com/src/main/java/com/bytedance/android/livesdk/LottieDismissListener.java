/*
 * Stops a Lottie animation when a popup window closes, so the animation does not keep running once
 * the popup is gone.
 */
package com.bytedance.android.livesdk;

import android.widget.PopupWindow;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LottieDismissListener implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LottieAnimationView animationView;

    LottieDismissListener(LottieAnimationView animationView) {
        this.animationView = animationView;
    }

    @Override
    public final void onDismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17066).isSupported) {
            return;
        }
        // The view cancelled is always the one given at construction, whichever popup this
        // listener is attached to.
        this.animationView.cancelAnimation();
    }
}
