/*
 * Provides a Handler.Callback that chains extra callbacks ahead of a wrapped callback and shields
 * one message type on one device family. Registered callbacks in mCallbacks run in list order
 * until one returns true. Otherwise the wrapped callback decides, and false is returned when there
 * is none.
 */
package com.ss.android.ugc.aweme.utils.handler;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class HandlerCallbacks {
    public static ChangeQuickRedirect patchRedirect;

    public static final class SafeCallback implements Handler.Callback {
        public static ChangeQuickRedirect patchRedirect;
        Handler handler;
        Handler.Callback mActivityThread;
        public List<Handler.Callback> mCallbacks = new ArrayList<>();

        public SafeCallback(Handler handler, Handler.Callback callback) {
            this.handler = handler;
            this.mActivityThread = callback;
        }

        @Override
        public final boolean handleMessage(Message message) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 199823);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (message == null) {
                if (this.mActivityThread != null) {
                    return this.mActivityThread.handleMessage(message);
                }
                return false;
            } else if (message.what != 131 || Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT || StringUtils.isEmpty(Build.MODEL) || !Build.MODEL.toLowerCase().trim().startsWith("vivo")) {
                for (Handler.Callback callback : this.mCallbacks) {
                    if (callback.handleMessage(message)) {
                        return true;
                    }
                }
                if (this.mActivityThread != null) {
                    return this.mActivityThread.handleMessage(message);
                }
                return false;
            } else {
                // Message 131 on vivo devices with API 19: a SecurityException is swallowed
                try {
                    boolean handled = false;
                    if (this.mActivityThread != null) {
                        handled = this.mActivityThread.handleMessage(message);
                    }
                    if (handled) {
                        return true;
                    }
                    // When the wrapped callback does not handle it, the message goes to the
                    // handler's own handleMessage, and is reported handled either way.
                    if (this.handler != null) {
                        this.handler.handleMessage(message);
                    }
                    return true;
                } catch (Throwable th) {
                    // Any throwable other than SecurityException propagates unchanged; the
                    // registered callbacks in mCallbacks are never consulted on this path.
                    if (th instanceof SecurityException) {
                        return true;
                    }
                    throw th;
                }
            }
        }
    }
}
