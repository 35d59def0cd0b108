/*
 * Turns a successful enter-room response into an EnterRoomData and posts it to a Handler with what
 * 4. The room comes from the response, or from RoomLookup by the stored roomId when the response
 * has none or its id is 0, and the response extra is attached as is. Before posting, the current
 * user id is written to the RoomDecorationManager. Nothing happens if either PatchProxy check
 * reports the call as supported or the handler is null.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.os.Handler;
import android.os.Message;

import com.bytedance.android.live.network.response.BaseResponse;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomData;
import com.bytedance.android.livesdk.chatroom.model.EnterRoomExtra;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomLookup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RoomEnterConsumer implements Consumer<BaseResponse> {
    public static ChangeQuickRedirect patchRedirect;
    private final RoomDecorationManager helper;
    private final Handler handler;
    private final long roomId;

    public RoomEnterConsumer(RoomDecorationManager roomDecorationManager, Handler handler, long j) {
        this.helper = roomDecorationManager;
        this.handler = handler;
        this.roomId = j;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(BaseResponse baseResponse) {
        if (PatchProxy.proxy(new Object[]{baseResponse}, this, patchRedirect, false, 18285).isSupported) {
            return;
        }
        RoomDecorationManager roomDecorationManager = this.helper;
        Handler handler2 = this.handler;
        long j = this.roomId;
        if (!PatchProxy.proxy(new Object[]{handler2, Long.valueOf(j), baseResponse}, roomDecorationManager, RoomDecorationManager.patchRedirect, false, 18314).isSupported && handler2 != null) {
            EnterRoomData enterRoomData = new EnterRoomData();
            enterRoomData.room = (Room) baseResponse.data;
            // A room with id 0 counts as missing; the lookup fallback can still return null.
            if (enterRoomData.room == null || enterRoomData.room.getId() == 0) {
                enterRoomData.room = RoomLookup.getInstance().getRoom(j);
            }
            enterRoomData.extra = (EnterRoomExtra) baseResponse.extra;
            if (enterRoomData.room != null) {
                // Skipped when no room was found, so the message then carries an EnterRoomData
                // with a null room.
                enterRoomData.room.nowTime = ((EnterRoomExtra) baseResponse.extra).now / 1000;
            }
            // Written before sendMessage, so whatever handles message 4 can read the updated
            // userId.
            roomDecorationManager.userId = TTLiveSDKContext.getHostService().user().getCurrentUserId();
            Message obtainMessage = handler2.obtainMessage(4);
            obtainMessage.obj = enterRoomData;
            handler2.sendMessage(obtainMessage);
        }
    }
}
