/*
 * Wraps a task and, when run, hands it to the widget's runCombo, which decides what to do with it.
 * The task also goes into the widget-level patch check, so a patch there sees the same task. If
 * either patch check reports isSupported, runCombo is not called.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftComboRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftGroupComboViewNew widget;
    /**
     * Stored unchanged at construction; this class never runs it itself, and only runCombo
     * receives it.
     */
    private final Runnable task;
    public GiftComboRunnable(LiveGiftGroupComboViewNew widget, Runnable task) {
        this.widget = widget;
        this.task = task;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, patch, false, 30187).isSupported) {
            return;
        }
        LiveGiftGroupComboViewNew widget = this.widget;
        Runnable task = this.task;
        ChangeQuickRedirect patch2 = LiveGiftGroupComboViewNew.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{task}, widget, patch2, false, 30197).isSupported) {
            widget.runCombo(task);
        }
    }
}
