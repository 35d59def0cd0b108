/*
 * Posts an RxJava error to a Handler, using requestCode itself as the message's what code and the
 * Throwable as obj. It makes no RequestMonitor report.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorWhatCodeHandler implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    ErrorWhatCodeHandler(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18272).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            Throwable error = (Throwable) obj;
            // This check uses RoomApiHelper's static patchRedirect. A null handler drops the error
            // silently.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, error}, null, RoomApiHelper.patchRedirect, true, 18328).isSupported && handler != null) {
                // For example, with requestCode 7 the handler receives what 7 and obj the
                // Throwable. requestCode therefore must not clash with other what codes that
                // handler reacts to.
                Message message = handler.obtainMessage(requestCode);
                message.obj = error;
                handler.sendMessage(message);
            }
        }
    }
}
