/*
 * Forwards a successful BaseResponse2 to a Handler as a message with what code 31, with the whole
 * response as obj. It then reports the success to RequestMonitor under requestCode.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.helper.RequestMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SuccessWhat31Handler implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    SuccessWhat31Handler(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18262).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            BaseResponse2 response = (BaseResponse2) obj;
            // This check uses RoomApiHelper's static patchRedirect. A null handler means the
            // response is neither delivered nor reported.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, response}, null, RoomApiHelper.patchRedirect, true, 18343).isSupported && handler != null) {
                Message message = handler.obtainMessage(31);
                message.obj = response;
                handler.sendMessage(message);
                // requestCode names the request only for RequestMonitor; the message's what code
                // is always 31.
                RequestMonitor.getInstance().reportSuccess(requestCode, response);
            }
        }
    }
}
