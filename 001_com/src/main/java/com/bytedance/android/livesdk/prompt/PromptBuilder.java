/*
 * Fluent entry point for asking for permissions. The constructor installs default handlers and
 * no-op actions, the chainable setters replace the confirm and cancel Runnables, and show() hands
 * all of them, together with the permissions, to a new PermissionRequest.
 */
package com.bytedance.android.livesdk.prompt;

import android.app.Activity;

import com.bytedance.android.livesdk.prompt.callback.PermissionMessages;
import com.bytedance.android.livesdk.prompt.callback.PromptHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PromptBuilder {
                    public static ChangeQuickRedirect changeQuickRedirect;
            Activity activity;
            Runnable confirmAction;
            Runnable cancelAction;

    /**
     * Two handlers are given to PermissionRequest: one confirms at once, and the other asks
     * through a PermissionPromptDialog.
     */
    PromptHandler immediateHandler;
            PromptHandler permissionHandler;

            public PromptBuilder(Activity act) {
                                immediateHandler = new ImmediatePromptHandler();
                                permissionHandler = new PermissionPromptDialog();
                                // The no-op defaults keep both actions non-null when a caller sets
                                // only one of them or neither.
                                confirmAction = NoopRunnable.instance;
                                cancelAction = NoopRunnableTwo.instance;
                                activity = act;
            }

            public final PromptBuilder setConfirmAction(Runnable runnable) {
                                confirmAction = runnable;
                                return this;
            }

            public final void show(PermissionMessages permissionMessages, final String... permissions) {
                                if (PatchProxy.proxy(new Object[]{permissionMessages, permissions}, this, changeQuickRedirect, false, 36355).isSupported) {
                                                return;
                }

                                // Nothing is requested for a missing or finishing activity. Any
                                // exception from the request is caught and dropped, so show() does
                                // not throw from it.
                                if (activity != null && !activity.isFinishing()) {
                                                try {
                                                                                new PermissionRequest(activity, null).requestPermissions(permissionMessages, confirmAction, immediateHandler,
                                                                                                permissionHandler, cancelAction, permissions);
                                } catch (Exception e) {
                                }
                }
            }

            public final PromptBuilder setCancelAction(Runnable runnable) {
                                cancelAction = runnable;
                                return this;
            }
}
