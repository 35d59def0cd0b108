/*
 * Shared do-nothing Runnable used as PromptBuilder's default confirm action, so the action is not
 * null before setConfirmAction is called. run() only consults a patch hook.
 */
package com.bytedance.android.livesdk.prompt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoopRunnable implements Runnable {
                    public static ChangeQuickRedirect changeQuickRedirect;

            static final Runnable instance = new NoopRunnable();

            private NoopRunnable() {
            }

            @Override
            public final void run() {
                                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36353);
            }
}
