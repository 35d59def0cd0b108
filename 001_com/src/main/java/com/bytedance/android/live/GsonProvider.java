package com.bytedance.android.live;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.gson.BooleanTypeAdapter;
import com.bytedance.android.live.gson.FeedItemTypeAdapter;
import com.bytedance.android.live.gson.RoomTypeAdapter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * The holder class loads on the first getter call, so the builder, adapters and instances are set
 * up once, at that point.
 */
final public class GsonProvider {

    /**
     * The gson created from the shared, configured gson builder.
     *
     * @return a configured gson
     */
    public static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * The shared gson builder with lower-case-with-underscores field naming
     * and the live type adapters registered.
     *
     * @return a configured gson builder
     */
    public static GsonBuilder getGsonBuilder() {
        // The builder is shared: anything registered on it affects later create() calls by every
        // caller, but not the gson already built.
        return GsonHolder.gsonBuilder;
    }

    /**
     * The same as {@code JsonParser parser = new JsonParser()}
     *
     * @return a default json parser
     */
    public static JsonParser getJsonParser() {
        return GsonHolder.jsonParser;
    }

    /**
     * The empty gson constructed by {@code Gson gson = new Gson()}.
     *
     * @return a empty gson
     */
    public static Gson getPlainGson() {
        // This instance has no naming policy or adapters, so fields map by their Java names.
        return GsonHolder.plainGson;
    }

    static final class GsonHolder {
        public static final GsonBuilder gsonBuilder;
        public static final Gson gson;
        public static final Gson plainGson;
        public static final JsonParser jsonParser;

        static {
            GsonBuilder builder = new GsonBuilder();
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Room.class, new RoomTypeAdapter())
                    .registerTypeAdapter(FeedItem.class, new FeedItemTypeAdapter())
                    .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter())
                    .registerTypeAdapter(boolean.class, new BooleanTypeAdapter());
            gsonBuilder = builder;
            // Created after all adapters are registered, so later changes to the builder do not
            // reach it.
            gson = builder.create();
            plainGson = new Gson();
            jsonParser = new JsonParser();
        }

    }

}
