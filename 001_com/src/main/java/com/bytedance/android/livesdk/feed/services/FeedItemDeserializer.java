package com.bytedance.android.livesdk.feed.services;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/** Reads a feed entry as the server sent it and its data as the item its type names ({@link FeedItem#init}). */
public final class FeedItemDeserializer implements JsonDeserializer<FeedItem> {
    @Override
    public FeedItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        FeedItem item = GsonProvider.getPlainGson().fromJson(json, FeedItem.class);
        if (item != null) {
            item.init();
        }
        return item;
    }
}
