package com.bytedance.android.livesdk.launch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Both fields must be set before run, or it throws NullPointerException.
 */
public final class TaskRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    AbsTask task;
    Thread thread;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 32264).isSupported) {
            return;
        }
        task.start();
        // The thread that waits for the task is woken under its own monitor.
        synchronized (thread) {
            thread.notify();
        }
    }
}
