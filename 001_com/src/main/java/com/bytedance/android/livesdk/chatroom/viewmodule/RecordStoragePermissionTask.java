/*
 * Stateless singleton Runnable that, when run, reports a CLICK with result "confirm" for the
 * WRITE_EXTERNAL_STORAGE permission through LiveRecordWidget.reportPermission.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.livesdk.utils.PermissionEventLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordStoragePermissionTask implements Runnable {

    public static ChangeQuickRedirect patchRedirect;
    static final Runnable INSTANCE = new RecordStoragePermissionTask();

    private RecordStoragePermissionTask() { }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23791).isSupported) {
            return;
        }
        // The target is null and the static flag is true because reportPermission is called as a
        // static method.
        if (!PatchProxy.proxy(new Object[0], null, LiveRecordWidget.patchRedirect, true, 23830).isSupported) {
            LiveRecordWidget.reportPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                    PermissionEventLogger.Action.CLICK,
                    null,
                    "confirm");
        }
    }
}
