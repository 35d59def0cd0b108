/*
 * Shared do-nothing Runnable that PromptBuilder uses as its default cancel action until
 * setCancelAction replaces it. run() only offers the call to a patch hook.
 */
package com.bytedance.android.livesdk.prompt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoopRunnableTwo implements Runnable {
                    public static ChangeQuickRedirect changeQuickRedirect;

            static final Runnable instance = new NoopRunnableTwo();

            private NoopRunnableTwo() {
            }

            @Override
            public final void run() {
                                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36354);
            }
}
