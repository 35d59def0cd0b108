/*
 * Lazily creates a single Handler bound to the main Looper and returns that same instance to every
 * caller. The check is repeated inside a lock on the class, so concurrent first calls build only
 * one Handler.
 */
package com.bytedance.android.live.core.utils;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainHandler {
    public static ChangeQuickRedirect patchRedirect;

    private static Handler mainHandler;

    public static Handler getMainHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 7878);
        if (result.isSupported) {
            return (Handler) result.result;
        }
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }
}
