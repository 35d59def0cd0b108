/*
 * Signals a Handler with a message of what 32 whenever an ApiResponse arrives; the response's
 * contents are ignored and obj stays null. Nothing is sent if either PatchProxy check reports the
 * call as supported or the handler is null.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;

import com.bytedance.android.live.network.response.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class EmptyMessageConsumer32 implements Consumer<ApiResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;

    public EmptyMessageConsumer32(Handler handler) {
        this.handler = handler;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(ApiResponse apiResponse) {
        if (PatchProxy.proxy(new Object[]{apiResponse}, this, patchRedirect, false, 18281).isSupported) {
            return;
        }
        Handler handler2 = this.handler;
        if (!PatchProxy.proxy(new Object[]{handler2, apiResponse}, null, RoomDecorationManager.patchRedirect, true, 18315).isSupported && handler2 != null) {
            // ErrorMessageConsumer32 uses the same code 32, so on that code obj is null for
            // success and a Throwable for failure.
            handler2.sendMessage(handler2.obtainMessage(32));
        }
    }
}
