/*
 * When the listened animation ends, resets the honor container to width 0 and height 14 dp. It
 * also makes the fade-in view fully opaque and redraws the honor for the selected item. The
 * widget-level patch check can skip all of this.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveGiftHonorLevelWidget$2 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect patchRedirect;

    final LiveGiftHonorLevelWidget widget;

    LiveGiftHonorLevelWidget$2(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, patchRedirect, false, 31653).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
        if (!PatchProxy.proxy(new Object[0], liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31677).isSupported) {
            ViewGroup.LayoutParams layoutParams = liveGiftHonorLevelWidget.honorContainer.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = (int) UIUtils.dip2Px(liveGiftHonorLevelWidget.context, 14.0f);
            // Changed LayoutParams take effect only once they are passed back through
            // setLayoutParams.
            liveGiftHonorLevelWidget.honorContainer.setLayoutParams(layoutParams);
            liveGiftHonorLevelWidget.fadeInView.setAlpha(1.0f);
            // The 14 dp height matches the height SizeAlphaUpdater reaches at value 1, which is 10
            // dp plus 4 dp.
            liveGiftHonorLevelWidget.updateHonor(liveGiftHonorLevelWidget.selectedItem, false);
            // The honor text is set only when an item is selected. With no selection, the previous
            // text stays.
            if (liveGiftHonorLevelWidget.selectedItem != null) {
                liveGiftHonorLevelWidget.setHonorText(liveGiftHonorLevelWidget.selectedItem.getId());
            }
        }
    }
}
