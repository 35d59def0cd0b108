/*
 * Defers a call into the dialog fragment. The long and the two int values captured at construction
 * are passed unchanged, in that order, to handleDelayedTask when the runnable runs.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SimpleInputDelayedRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SimpleInputDialogFragment dialog;
    private final long longValue;
    private final int firstInt;
    private final int secondInt;

    SimpleInputDelayedRunnable(SimpleInputDialogFragment dialog, long longValue, int firstInt, int secondInt) {
        this.dialog = dialog;
        this.longValue = longValue;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22700).isSupported) {
            return;
        }

        // The values are fixed at construction, so each run repeats the same call.
        dialog.handleDelayedTask(longValue, firstInt, secondInt);
    }
}
