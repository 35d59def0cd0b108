/*
 * Turns an RxJava error into a Handler message with what code 31, with the Throwable as obj, so
 * the handler's thread sees the failure. It then reports the error to RequestMonitor under
 * requestCode.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.livesdk.chatroom.helper.RequestMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorWhat31Handler implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    ErrorWhat31Handler(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18263).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            Throwable error = (Throwable) obj;
            // This check targets RoomApiHelper's static patchRedirect. A null handler means
            // neither the message nor the report happens.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, error}, null, RoomApiHelper.patchRedirect, true, 18320).isSupported && handler != null) {
                Message message = handler.obtainMessage(31);
                message.obj = error;
                handler.sendMessage(message);
                // requestCode identifies the request only to RequestMonitor; the message itself
                // always carries 31.
                RequestMonitor.getInstance().reportError(requestCode, error);
            }
        }
    }
}
