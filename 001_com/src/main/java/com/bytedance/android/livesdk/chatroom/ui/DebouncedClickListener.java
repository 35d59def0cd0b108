/*
 * Base click listener that lets one click through and closes a gate shared by all instances. It
 * then posts DebounceResetTask on the clicked view to reopen the gate after the interval;
 * subclasses put their action in onDebouncedClick.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final Runnable DEBOUNCE_RESET;
    public static ChangeQuickRedirect redirect;
    /**
     * The flag is static, so one click on any listener blocks clicks on all the others until the
     * reset runs.
     */
    static boolean enabled = true;
    public long debounceInterval;

    public abstract void onDebouncedClick(View view);

    static {
        Runnable runnable;
        runnable = DebounceResetTask.$instance;
        DEBOUNCE_RESET = runnable;
    }

    public DebouncedClickListener() {
        this(500L);
    }

    private DebouncedClickListener(long j) {
        this.debounceInterval = 500L;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, redirect, false, 21514);
        if (proxy.isSupported) {
            return;
        }
        // further clicks are ignored until the reset task re-enables them
        if (enabled) {
            enabled = false;
            // Example: a click at 0 ms runs the action, and a second click at 300 ms finds the
            // gate closed and is dropped. At 500 ms the reset reopens the gate.
            view.postDelayed(DEBOUNCE_RESET, this.debounceInterval);
            onDebouncedClick(view);
        }
    }
}
