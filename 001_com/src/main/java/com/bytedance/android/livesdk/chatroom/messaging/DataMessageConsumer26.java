/*
 * Forwards each successful ApiResponse2 from an RxJava stream to a Handler as a message with what
 * 26 and the response's data as obj, so the data is handled on the Handler's Looper thread.
 * Nothing is sent if either PatchProxy check reports the call as supported or the handler is null.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DataMessageConsumer26 implements Consumer<ApiResponse2> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;

    public DataMessageConsumer26(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ApiResponse2 apiResponse) {
        if (PatchProxy.proxy(new Object[]{apiResponse}, this, patchRedirect, false, 18277).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        // A null handler drops the response silently instead of throwing.
        if (!PatchProxy.proxy(new Object[]{handler2, apiResponse}, null, RoomDecorationManager.patchRedirect, true, 18342).isSupported && handler2 != null) {
            Message message = handler2.obtainMessage(26);
            message.obj = apiResponse.data;
            handler2.sendMessage(message);
        }
    }
}
