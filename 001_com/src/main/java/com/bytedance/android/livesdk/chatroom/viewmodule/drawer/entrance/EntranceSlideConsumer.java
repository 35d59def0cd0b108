/*
 * Slides the drawer entrance view into place. Given a widget, it replaces any running slide
 * animation with a new translationX animation and starts it. Each emitted value is the widget
 * itself, so the one shared INSTANCE serves any widget.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import android.animation.ObjectAnimator;

import com.bytedance.android.livesdk.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class EntranceSlideConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new EntranceSlideConsumer();

    private EntranceSlideConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24839);
        if (!proxy.isSupported) {
            LiveDrawerEntranceWidget liveDrawerEntranceWidget = (LiveDrawerEntranceWidget) obj;
            // Cancelling first keeps two animators from driving translationX at once. The new
            // animator then replaces the widget's reference.
            if (!PatchProxy.proxy(new Object[0], liveDrawerEntranceWidget, LiveDrawerEntranceWidget.patchRedirect, false, 24867).isSupported) {
                if (liveDrawerEntranceWidget.slideAnimator != null) {
                    liveDrawerEntranceWidget.slideAnimator.cancel();
                }
                // The view starts 64dp left of its layout position, converted to pixels for the
                // screen density. It moves to slideTargetX over slideDuration milliseconds.
                liveDrawerEntranceWidget.slideAnimator = ObjectAnimator.ofFloat(liveDrawerEntranceWidget.entranceView, "translationX", new float[]{DensityUtils.dip2Px(liveDrawerEntranceWidget.getContext(), -64.0f), liveDrawerEntranceWidget.slideTargetX}).setDuration(liveDrawerEntranceWidget.slideDuration);
                // The listener is attached before start, so it observes the whole run.
                liveDrawerEntranceWidget.slideAnimator.addListener(new LiveDrawerEntranceWidget$2(liveDrawerEntranceWidget));
                liveDrawerEntranceWidget.slideAnimator.start();
            }
        }
    }
}
