/*
 * Forwards a successful BaseResponse2 to a Handler as a message with what code 24. The message's
 * obj is the whole response, not just its data. It then reports the success to RequestMonitor
 * under requestCode.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.chatroom.helper.RequestMonitor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SuccessResponseWhat24Handler implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    SuccessResponseWhat24Handler(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18257).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            BaseResponse2 response = (BaseResponse2) obj;
            // This check goes through RoomApiHelper's static patchRedirect. A null handler skips
            // both the message and the success report.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, response}, null, RoomApiHelper.patchRedirect, true, 18311).isSupported && handler != null) {
                Message message = handler.obtainMessage(24);
                message.obj = response;
                handler.sendMessage(message);
                // The same response object is shared by the queued message and the report, so
                // neither side should change it.
                RequestMonitor.getInstance().reportSuccess(requestCode, response);
            }
        }
    }
}
