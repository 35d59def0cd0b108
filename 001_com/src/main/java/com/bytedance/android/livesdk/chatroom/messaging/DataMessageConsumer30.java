/*
 * Forwards each successful ApiResponse from an RxJava stream to a Handler as a message with what
 * 30 and the response's data as obj, so the data is handled on the Handler's Looper thread.
 * Nothing is sent if either PatchProxy check reports the call as supported or the handler is null.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DataMessageConsumer30 implements Consumer<ApiResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;

    public DataMessageConsumer30(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ApiResponse apiResponse) {
        if (PatchProxy.proxy(new Object[]{apiResponse}, this, patchRedirect, false, 18279).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        if (!PatchProxy.proxy(new Object[]{handler2, apiResponse}, null, RoomDecorationManager.patchRedirect, true, 18326).isSupported && handler2 != null) {
            Message message = handler2.obtainMessage(30);
            // Only the data field travels in the message, not the response wrapper.
            message.obj = apiResponse.data;
            handler2.sendMessage(message);
        }
    }
}
