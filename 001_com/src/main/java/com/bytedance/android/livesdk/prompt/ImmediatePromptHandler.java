/*
 * PromptHandler that shows no UI and confirms at once: handle() calls the listener's onConfirm()
 * unless a patch hook takes over. PromptBuilder passes it to PermissionRequest alongside the
 * dialog-based handler.
 */
package com.bytedance.android.livesdk.prompt;

import android.app.Activity;

import com.bytedance.android.livesdk.prompt.callback.PromptHandler;
import com.bytedance.android.livesdk.prompt.callback.PromptListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImmediatePromptHandler implements PromptHandler {
                    public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void handle(Activity activity, PromptListener callback, String[] permissions,
                                                               String[] rejectedPermissions) {
                                if (PatchProxy.proxy(new Object[] {
                                                                activity, callback, permissions, rejectedPermissions
                                }, this, changeQuickRedirect, false, 36357).isSupported) {
                                                return;
                }
                                // The activity and both permission arrays are ignored, so without
                                // a patch the outcome is always a confirmation and never onCancel.
                                callback.onConfirm();
            }
}
