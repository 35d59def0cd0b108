/*
 * Handles a failed enter-room request by posting what 4, the code RoomEnterConsumer uses for
 * success, whenever the handler is set and neither PatchProxy check reports supported. A
 * ResponseNoDataException whose response has status 0 and an extra, while RoomLookup knows the
 * room, becomes an EnterRoomData built from the cached room and that extra, as in
 * RoomEnterConsumer. Every other error is posted as the Throwable, so the receiver must accept
 * either type as obj.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.exception.ResponseNoDataException;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomData;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomLookup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomEnterErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomDecorationManager helper;
    private final Handler handler;
    private final long roomId;

    public RoomEnterErrorConsumer(RoomDecorationManager roomDecorationManager, Handler handler, long j) {
        this.helper = roomDecorationManager;
        this.handler = handler;
        this.roomId = j;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, patchRedirect, false, 18286).isSupported) {
            return;
        }
        RoomDecorationManager roomDecorationManager = this.helper;
        Handler handler2 = this.handler;
        long j = this.roomId;
        if (!PatchProxy.proxy(new Object[]{handler2, Long.valueOf(j), th}, roomDecorationManager, RoomDecorationManager.patchRedirect, false, 18359).isSupported && handler2 != null) {
            // Obtained before the branch so both outcomes share one message.
            Message obtainMessage = handler2.obtainMessage(4);
            Room room = RoomLookup.getInstance().getRoom(j);
            // Read through the double negation, the recovery branch runs only when th is a
            // ResponseNoDataException, room is non-null, getResponse() and its extra are non-null
            // and statusCode is 0; failing any one of these sends the Throwable instead.
            if (!(!(th instanceof ResponseNoDataException) || room == null || ((ResponseNoDataException) th).getResponse() == null || ((ResponseNoDataException) th).getResponse().extra == null || ((ResponseNoDataException) th).getResponse().statusCode != 0)) {
                EnterRoomData enterRoomData = new EnterRoomData();
                BaseResponse2 response = ((ResponseNoDataException) th).getResponse();
                enterRoomData.room = room;
                enterRoomData.extra = (EnterRoomExtra) response.extra;
                if (enterRoomData.room != null) {
                    enterRoomData.room.nowTime = ((EnterRoomExtra) response.extra).now / 1000;
                }
                // Set before sendMessage, as on the success path, so message 4 always sees the
                // current user id when it carries room data.
                roomDecorationManager.userId = TTLiveSDKContext.getHostService().user().getCurrentUserId();
                obtainMessage.obj = enterRoomData;
            } else {
                obtainMessage.obj = th;
            }
            handler2.sendMessage(obtainMessage);
        }
    }
}
