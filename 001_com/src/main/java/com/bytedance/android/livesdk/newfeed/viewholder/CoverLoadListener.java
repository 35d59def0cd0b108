/*
 * Times one card's cover load and logs it. onStart writes the start time into the one-element
 * array the caller hands in. onSuccess logs "livesdk_feed_cover_load" with enter_from, room_id and
 * the elapsed milliseconds. onFail logs nothing and makes the holder show its empty cover.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.livesdk.feed.log.FeedLogger;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.Map;

/**
 * Times a card's cover load and logs it (with where the feed was entered from and the room); a
 * failed cover shows the card's empty cover.
 */
final class CoverLoadListener implements ImageLoader.Callback {
    private final CommonNewLiveViewHolder holder;
    private final long[] startTime;
    private final String enterFrom;
    private final Room room;

    CoverLoadListener(CommonNewLiveViewHolder holder, long[] startTime, String enterFrom, Room room) {
        this.holder = holder;
        this.startTime = startTime;
        this.enterFrom = enterFrom;
        this.room = room;
    }

    @Override
    public void onStart(ImageModel model) {
        // The time goes into the shared array rather than a field, so the caller that owns the
        // array can see it too.
        startTime[0] = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(ImageModel model, int width, int height, boolean animated) {
        Map<String, String> params = new HashMap<>();
        params.put("enter_from", enterFrom);
        params.put("room_id", String.valueOf(room.getId()));
        // The duration is counted from the stored start, e.g. a start at 1000 ms and success at
        // 1350 ms gives "350".
        params.put("duration", String.valueOf(System.currentTimeMillis() - startTime[0]));
        FeedLogger.getInstance().logEvent("livesdk_feed_cover_load", params);
    }

    @Override
    public void onFail(ImageModel model, Exception e) {
        holder.onImageEmpty(model);
    }
}
