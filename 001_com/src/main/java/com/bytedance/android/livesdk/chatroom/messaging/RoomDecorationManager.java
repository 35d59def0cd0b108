package com.bytedance.android.livesdk.chatroom.messaging;

import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.api.RoomRetrofitApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

import io.reactivex.Observable;

/**
 * The one room request helper that the room's consumers report through: each consumer posts its
 * answer to the handler it was given as a numbered message (4 room entered, 25/26/30/32 decoration
 * and card answers), and the user id it saw when entering is kept here.
 */
public final class RoomDecorationManager {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;
    private static RoomDecorationManager instance;

    /** The user who last entered a room through this helper. */
    public long userId;

    private RoomDecorationManager() {
    }

    public static synchronized RoomDecorationManager getInstance() {
        if (instance == null) {
            instance = new RoomDecorationManager();
        }
        return instance;
    }

    /** The rooms of these ids, in the order asked (the room service's batch request). */
    public Observable<List<Room>> fetchRooms(long[] roomIds) {
        StringBuilder ids = new StringBuilder();
        for (long roomId : roomIds) {
            ids.append(ids.length() == 0 ? "" : ",").append(roomId);
        }
        return ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).fetchRooms(ids.toString())
                .map(response -> response.data);
    }
}
