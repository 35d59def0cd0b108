/*
 * Starts the widget's 200 ms fade-out animation when an Integer value arrives, reaching the widget
 * through the owner it was built with. The animator runs from 1.0 to 0.0. It drives a
 * SizeAlphaUpdater that is built from the progress view's right edge and the container width, and
 * it has a LiveGiftHonorLevelWidget$2 listener attached.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AnimationStartConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget$1 owner;
    AnimationStartConsumer(LiveGiftHonorLevelWidget$1 liveGiftHonorLevelWidget$1) {
        owner = liveGiftHonorLevelWidget$1;
    }

    @Override
    public final void accept(Object obj) {
        // When the Robust redirect reports the call as supported, the redirect has handled it and
        // the body is skipped; the nested checks below follow the same rule.
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31650).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget$1 liveGiftHonorLevelWidget$1 = owner;
        // The value must be an Integer or null, or this cast throws.
        Integer num = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{num}, liveGiftHonorLevelWidget$1, LiveGiftHonorLevelWidget$1.patchRedirect, false, 31652).isSupported) {
            LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = liveGiftHonorLevelWidget$1.widget;
            if (!PatchProxy.proxy(new Object[0], liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31661).isSupported) {
                liveGiftHonorLevelWidget.animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
                float width = (float) liveGiftHonorLevelWidget.container.getWidth();
                // The second argument is the progress view's right edge, its width plus its x
                // offset: a width of 120 at x 30 gives 150.
                liveGiftHonorLevelWidget.animator.addUpdateListener(new SizeAlphaUpdater(liveGiftHonorLevelWidget, ((float) liveGiftHonorLevelWidget.progressView.getWidth()) + liveGiftHonorLevelWidget.progressView.getX(), width));
                liveGiftHonorLevelWidget.animator.addListener(new LiveGiftHonorLevelWidget$2(liveGiftHonorLevelWidget));
                liveGiftHonorLevelWidget.animator.setDuration(200).start();
            }
        }
    }
}
