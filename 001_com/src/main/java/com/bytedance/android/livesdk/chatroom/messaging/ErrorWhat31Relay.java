/*
 * Relays an RxJava error to a Handler as a message with what code 31 whose obj is the Throwable.
 * It then reports the same error to RequestMonitor under the requestCode stored at construction.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.livesdk.chatroom.helper.RequestMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorWhat31Relay implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    ErrorWhat31Relay(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18265).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            Throwable error = (Throwable) obj;
            // The patch check runs against RoomApiHelper's static patchRedirect. When the handler
            // is null, both sending and reporting are skipped.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, error}, null, RoomApiHelper.patchRedirect, true, 18295).isSupported && handler != null) {
                Message message = handler.obtainMessage(31);
                message.obj = error;
                handler.sendMessage(message);
                // The report runs synchronously after sendMessage returns, before the handler has
                // necessarily handled the message.
                RequestMonitor.getInstance().reportError(requestCode, error);
            }
        }
    }
}
