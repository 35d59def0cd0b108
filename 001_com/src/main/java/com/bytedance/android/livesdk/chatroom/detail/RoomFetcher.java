package com.bytedance.android.livesdk.chatroom.detail;

import com.bytedance.android.live.exception.ResponseNoDataException;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Fetches a room from the live server and tells its {@link Callback} on the main thread; each kind
 * names its own request ({@link UserRoomFetcher}: the room a user is live in). An answer without a
 * room is a failure.
 */
public abstract class RoomFetcher {
    private final Callback callback;

    RoomFetcher(Callback callback) {
        this.callback = callback;
    }

    abstract Observable<ApiResponse2<Room>> fetchRoom();

    public Disposable fetch() {
        return Observable.defer(this::fetchRoom)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response == null || response.statusCode != 0 || response.data == null || response.data.getId() <= 0) {
                        callback.onRoomFetchFailed(new ResponseNoDataException());
                    } else {
                        callback.onRoomFetched(response.data);
                    }
                }, callback::onRoomFetchFailed);
    }

    public interface Callback {
        void onRoomFetched(Room room);

        void onRoomFetchFailed(Throwable error);
    }
}
