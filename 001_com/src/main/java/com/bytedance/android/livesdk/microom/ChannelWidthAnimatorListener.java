/*
 * Animates the width of the channel widget's follow container. Each Float frame is read as a width
 * in dp, converted to pixels, and written back through the container's layout params.
 */
package com.bytedance.android.livesdk.microom;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.view.ViewGroup.LayoutParams;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChannelWidthAnimatorListener implements AnimatorUpdateListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomChannelInfoWidget widget;

    ChannelWidthAnimatorListener(MicRoomChannelInfoWidget widget) {
        this.widget = widget;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect changeQuickRedirect = ChannelWidthAnimatorListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 35360).isSupported) {
            return;
        }
        MicRoomChannelInfoWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{valueAnimator}, widget, MicRoomChannelInfoWidget.quickRedirect, false, 35383).isSupported) {
            float floatValue = (Float) valueAnimator.getAnimatedValue();
            LayoutParams layoutParams = widget.followContainer.getLayoutParams();
            // ResourceUtils.dp2px turns dp into whole pixels, so on a 3x density screen a 40 dp
            // frame becomes about 120 px.
            layoutParams.width = ResourceUtils.dp2px(floatValue);
            // Setting the params again is what asks the view to lay itself out again; changing the
            // width field alone would not take effect.
            widget.followContainer.setLayoutParams(layoutParams);
        }
    }
}
