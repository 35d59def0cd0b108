/*
 * Runnable that asks for WRITE_EXTERNAL_STORAGE through LiveRecordWidget.requestPermission in SHOW
 * tip mode, passing null for both remaining arguments. It keeps no state, so the shared INSTANCE
 * can be posted any number of times.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.utils.PermissionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StoragePermissionRequester implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    static final Runnable INSTANCE = new StoragePermissionRequester();

    private StoragePermissionRequester() {
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23790).isSupported) {
            return;
        }
        // The static patch check uses a null target and the static flag, because requestPermission
        // is a static method.
        if (!PatchProxy.proxy(new Object[0], null, LiveRecordWidget.changeQuickRedirect, true, 23816).isSupported) {
            LiveRecordWidget.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                    PermissionUtils.TipMode.SHOW, null, null);
        }
    }
}
