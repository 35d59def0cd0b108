/*
 * Relays a successful BaseResponse2 to a Handler as a message with what code 24, with the full
 * response as obj. It then records the success in RequestMonitor under the requestCode given at
 * construction.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.helper.RequestMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SuccessResponseWhat24Relay implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    SuccessResponseWhat24Relay(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18259).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            BaseResponse2 response = (BaseResponse2) obj;
            // The patch check targets RoomApiHelper's static patchRedirect. With a null handler,
            // nothing is sent or reported.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, response}, null, RoomApiHelper.patchRedirect, true, 18300).isSupported && handler != null) {
                Message message = handler.obtainMessage(24);
                message.obj = response;
                handler.sendMessage(message);
                // The report is made on the calling thread right after queueing, not when the
                // handler processes the message.
                RequestMonitor.getInstance().reportSuccess(requestCode, response);
            }
        }
    }
}
