/*
 * Singleton Runnable that reopens DebouncedClickListener's shared click gate by setting its static
 * enabled flag back to true.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DebounceResetTask implements Runnable {
    public static ChangeQuickRedirect redirect;
    static final Runnable $instance = new DebounceResetTask();

    private DebounceResetTask() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 21513);
        if (proxy.isSupported) {
            return;
        }
        // Because this writes a static field, every DebouncedClickListener accepts clicks again at
        // the same moment.
        DebouncedClickListener.enabled = true;
    }
}
