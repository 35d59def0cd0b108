/*
 * Delivers a successful room request to a Handler. It unwraps the DataResponse's data as a Room
 * and queues it as obj of a message whose what code is requestCode, so the handler's thread gets
 * the Room itself rather than the response.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.DataResponse;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomResponseWhatCodeHandler implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final Handler handler;
    private final int requestCode;

    RoomResponseWhatCodeHandler(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18261).isSupported) {
            Handler handler = this.handler;
            int requestCode = this.requestCode;
            DataResponse response = (DataResponse) obj;
            // This check uses RoomApiHelper's static patchRedirect. A null handler means the Room
            // is not delivered.
            if (!PatchProxy.proxy(new Object[]{handler, requestCode, response}, null, RoomApiHelper.patchRedirect, true, 18303).isSupported && handler != null) {
                Message message = handler.obtainMessage(requestCode);
                // data is cast to Room, so a response carrying anything else throws
                // ClassCastException inside accept. Null data gives a message whose obj is null.
                message.obj = (Room) response.data;
                handler.sendMessage(message);
            }
        }
    }
}
