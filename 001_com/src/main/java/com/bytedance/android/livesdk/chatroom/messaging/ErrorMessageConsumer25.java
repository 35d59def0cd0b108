/*
 * Forwards each error from an RxJava stream to a Handler as a message with what 25 and the
 * Throwable as obj. Nothing is sent if either PatchProxy check reports the call as supported or
 * the handler is null, so a missing handler swallows the error.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer25 implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;

    ErrorMessageConsumer25(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 18276).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        if (!PatchProxy.proxy(new Object[]{handler2, th}, null, RoomDecorationManager.patchRedirect, true, 18357).isSupported && handler2 != null) {
            Message message = handler2.obtainMessage(25);
            message.obj = th;
            handler2.sendMessage(message);
        }
    }
}
