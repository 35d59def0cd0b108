/*
 * Feeds countdown ticks from an Rx stream into the red envelope dialog. Each value updates the
 * countdown display, and the tick equal to 0 also starts the dismiss animation.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 更新进度的consumer
 *
 */
public final class ProgressConsumer implements Consumer<Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RushRedEnvelopeDialog dialog;

    ProgressConsumer(RushRedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void accept(Integer num) {
        ChangeQuickRedirect changeQuickRedirect = ProgressConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 22418).isSupported) {
            return;
        }
        RushRedEnvelopeDialog dialog = this.dialog;
        ChangeQuickRedirect changeQuickRedirect2 = RushRedEnvelopeDialog.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{num}, dialog, changeQuickRedirect2, false, 22442).isSupported) {
            return;
        }
        dialog.updateCountdown(num.intValue());
        // Only exactly 0 triggers dismissal. For example, ticks 3, 2, 1, 0 update the display four
        // times and start the animation once, while a stream that never emits 0 never starts it.
        if (num.intValue() == 0) {
            dialog.startDismissAnimation();
        }
    }
}
