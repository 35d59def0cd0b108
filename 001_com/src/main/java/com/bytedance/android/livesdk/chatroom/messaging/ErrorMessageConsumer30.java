/*
 * Forwards each error from an RxJava stream to a Handler as a message with what 30 and the
 * Throwable as obj. DataMessageConsumer30 sends data under the same code, so the receiver tells
 * the two apart by obj type. Nothing is sent if a PatchProxy check reports supported or the
 * handler is null.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer30 implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;

    public ErrorMessageConsumer30(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 18280).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        if (!PatchProxy.proxy(new Object[]{handler2, th}, null, RoomDecorationManager.patchRedirect, true, 18345).isSupported && handler2 != null) {
            Message message = handler2.obtainMessage(30);
            message.obj = th;
            handler2.sendMessage(message);
        }
    }
}
