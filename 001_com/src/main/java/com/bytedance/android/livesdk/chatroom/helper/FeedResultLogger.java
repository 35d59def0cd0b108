/*
 * An Rx consumer shared as one instance that only logs a refresh's room count, with a null list
 * logged as 0.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Logs how many rooms a feed refresh brought. */
public final class FeedResultLogger implements Consumer<List<Room>> {
    public static final FeedResultLogger INSTANCE = new FeedResultLogger();

    private FeedResultLogger() {
    }

    @Override
    public void accept(List<Room> rooms) {
        // The same "ttlive_feed_refresh" tag as the other refresh steps, so their log lines read
        // together.
        LiveLogger.logMessage("ttlive_feed_refresh", "refreshed: " + (rooms == null ? 0 : rooms.size()) + " rooms");
    }
}
