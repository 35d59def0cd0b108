/*
 * Shrinks a view to 64% of its size on both axes when run; LuckyBoxDialog posts it to its
 * container in onCreate unless skipAnimation is set.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewScaleRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final View view;

    ViewScaleRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22478).isSupported) {
            View view = this.view;
            // The hook is checked as a static LuckyBoxDialog method, with no instance passed.
            if (!PatchProxy.proxy(new Object[]{view}, null, LuckyBoxDialog.patchRedirect, true, 22485).isSupported) {
                view.setScaleX(0.64f);
                view.setScaleY(0.64f);
            }
        }
    }
}
