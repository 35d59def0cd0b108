/*
 * Forwards each successful ApiResponse to a Handler as a message whose what code is fixed at
 * construction and whose obj is the response's data, so one class serves any message code. Nothing
 * is sent if either PatchProxy check reports the call as supported or the handler is null.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class DynamicDataMessageConsumer implements Consumer<ApiResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    /**
     * Passed unchanged to obtainMessage; what it means is decided by the Handler that receives it.
     */
    private final int what;

    DynamicDataMessageConsumer(Handler handler, int i) {
        this.handler = handler;
        this.what = i;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ApiResponse apiResponse) {
        if (PatchProxy.proxy(new Object[]{apiResponse}, this, patchRedirect, false, 18287).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        int i = this.what;
        if (!PatchProxy.proxy(new Object[]{handler2, i, apiResponse}, null, RoomDecorationManager.patchRedirect, true, 18337).isSupported && handler2 != null) {
            Message message = handler2.obtainMessage(i);
            message.obj = apiResponse.data;
            handler2.sendMessage(message);
        }
    }
}
