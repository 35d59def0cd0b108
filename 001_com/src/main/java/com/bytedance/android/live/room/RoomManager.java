package com.bytedance.android.live.room;

import android.os.Handler;

/**
 * The room's list requests (viewers, ranks) that answer on a handler: each posts a message whose
 * {@code what} is the one given, with the answer ({@code BaseResponse2}) or the exception as its
 * object. The SDK's start registers one under this interface ({@code chatroom.messaging.RoomApiHelper});
 * {@link RoomService2#roomManager} hands it out.
 */
public interface RoomManager {
    void queryWatchUserList(Handler handler, long roomId, long lastTime, int what);

    void fetchRankList(Handler handler, long roomId, long userId, int rankType);

    void fetchRankListWithStyle(Handler handler, long roomId, long userId, int rankType, int offset, int style);

    void queryRankList(Handler handler, long anchorId, long roomId, int rankType, int offset, int style);

    void queryPeriodRankList(Handler handler, long userId, int rankType, long roomId);

    void loadRankList(Handler handler, long startTime, long endTime, int what);
}
