package com.bytedance.android.livesdk.feed.dislike;

import com.bytedance.android.live.base.model.live.DislikeResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a feed room's dislike to the server, off the main thread, and answers the server's result.
 */
public final class DislikeHandler {
    private final DislikeApi api;

    public DislikeHandler(DislikeApi api) {
        this.api = api;
    }

    public Observable<DislikeResult> dislike(long roomId, long ownerId, String requestId, String source, String logPb) {
        return api.dislike(roomId, ownerId, requestId, source, logPb).subscribeOn(Schedulers.io())
                .map(response -> response.data);
    }
}
