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

    /**
     * Enters room {@code roomId}: the answer reaches {@code handler} as message 4 ({@link RoomEnterConsumer};
     * an answer without the room, or a failure, through {@link RoomEnterErrorConsumer}).
     */
    public io.reactivex.disposables.Disposable enterRoom(android.os.Handler handler, long roomId) {
        return Observable.defer(() -> ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class).enterRoom(roomId))
                .map(answer -> {
                    // no room in the answer (or a refusal): RoomEnterErrorConsumer decides from its status
                    if (answer.data == null || answer.statusCode != 0) {
                        throw new com.bytedance.android.live.exception.ResponseNoDataException(answer);
                    }
                    com.bytedance.android.live.network.response.BaseResponse<Room> response = new com.bytedance.android.live.network.response.BaseResponse<>();
                    response.statusCode = answer.statusCode;
                    response.data = answer.data;
                    response.extra = answer.extra;
                    return response;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RoomEnterConsumer(this, handler, roomId), new RoomEnterErrorConsumer(this, handler, roomId));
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
