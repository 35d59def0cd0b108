/*
 * Passes each Integer progress value of the download stream to the controller's updateProgress. It
 * has the same shape as the backtrack progress consumer but uses its own patch hooks.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DownloadProgressConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomBacktrackController manager;

    DownloadProgressConsumer(RoomBacktrackController manager) {
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18093).isSupported) {
            return;
        }
        RoomBacktrackController manager = this.manager;
        // The item must be an Integer. It is unboxed with intValue before updateProgress is
        // called.
        Integer value = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{value}, manager, RoomBacktrackController.patchRedirect, false, 18111).isSupported) {
            manager.updateProgress(value.intValue());
        }
    }
}
