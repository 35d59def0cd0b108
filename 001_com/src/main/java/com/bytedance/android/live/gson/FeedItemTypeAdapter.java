/*
 * Gson deserializer and serializer for FeedItem that use the plain Gson from GsonProvider rather
 * than the context they are handed. Deserializing parses the element into a FeedItem, calls init
 * on it, and turns any failure into a JsonParseException. Serializing writes the item's own tree
 * and then adds its room, serialized as a Room, under the key "data". Each method first asks
 * PatchProxy whether a patch takes the call, and returns the patch's result if one does.
 */
package com.bytedance.android.live.gson;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class FeedItemTypeAdapter implements JsonDeserializer<FeedItem>,JsonSerializer<FeedItem> {
    public static ChangeQuickRedirect quickRedirect;

    private FeedItem parseFeedItem(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // typeOfT and context only reach the patch proxy, and the body below parses into
        // FeedItem.class whatever type was requested.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, quickRedirect, false, 10142);
        if (proxy.isSupported) {
            return (FeedItem) proxy.result;
        }
        try {
            FeedItem item = GsonProvider.getPlainGson().fromJson(json, FeedItem.class);
            // init runs on every parsed item before it is returned, so callers never get an item
            // that has skipped it.
            item.init();
            return item;
        } catch (Exception e) {
            // The cause is dropped, so every failure, including the NullPointerException from init
            // when fromJson yields null, shows up only as this message.
            throw new JsonParseException("error type");
        }
    }

    public FeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Deserialization is delegated whole, so the patch check and error wrapping in
        // parseFeedItem apply here too.
        return parseFeedItem(json, typeOfT, context);
    }

    @Override
    public JsonElement serialize(FeedItem src, Type typeOfSrc, JsonSerializationContext context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{src, typeOfSrc, context}, this, quickRedirect, false, 10143);
        if (proxy.isSupported) {
            return (JsonElement) proxy.result;
        }
        JsonElement jsonElement = GsonProvider.getPlainGson().toJsonTree(src);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement dataElement = GsonProvider.getPlainGson().toJsonTree(src.getRoom(), Room.class);
        // JsonObject.add replaces any "data" member the item's own tree already had, so the room
        // written here always wins.
        jsonObject.add("data", dataElement);
        return jsonObject;
    }
}
