/*
 * Creates one Gson instance the first time the nested holder class is used, for example by a call
 * to gson(). Every later call returns that same instance. The builder is kept in a public field
 * next to the built Gson.
 */
package com.ss.android.ugc.aweme.live.feedpage;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.gson.BooleanTypeAdapter;
import com.bytedance.android.live.gson.FeedItemTypeAdapter;
import com.bytedance.android.live.gson.RoomTypeAdapter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the shared Gson configured with the live room, feed item and boolean adapters.
 */
final class AudioFocusController {
    public static Gson gson() {
        return DismissClickListener.gson;
    }

    static final class DismissClickListener {

        public static final GsonBuilder gsonBuilder;
        public static final Gson gson;

        static {
            // LOWER_CASE_WITH_UNDERSCORES maps a field such as roomId to the JSON key room_id.
            // Gson matches registered adapters by exact type, so Boolean and boolean each need
            // their own registration.
            gsonBuilder = new GsonBuilder()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Room.class, new RoomTypeAdapter())
                    .registerTypeAdapter(FeedItem.class, new FeedItemTypeAdapter())
                    .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            gson = gsonBuilder.create();
        }
    }
}
