/*
 * Forwards each error from an RxJava stream to a Handler as a message whose what code is fixed at
 * construction and whose obj is the Throwable itself. Nothing is sent if either PatchProxy check
 * reports the call as supported or the handler is null, so a missing handler swallows the error.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DynamicErrorMessageConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int what;

    DynamicErrorMessageConsumer(Handler handler, int i) {
        this.handler = handler;
        this.what = i;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 18288).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        int i = this.what;
        if (!PatchProxy.proxy(new Object[]{handler2, i, th}, null, RoomDecorationManager.patchRedirect, true, 18332).isSupported && handler2 != null) {
            Message message = handler2.obtainMessage(i);
            // The whole Throwable is passed, so the receiver can inspect its type and message.
            message.obj = th;
            handler2.sendMessage(message);
        }
    }
}
