/*
 * Gson deserializer for Room that parses with the plain Gson from GsonProvider and calls init on
 * the result before returning it, unless an installed patch returns its own result first.
 */
package com.bytedance.android.live.gson;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Type;

public class RoomTypeAdapter implements JsonDeserializer<Room> {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public Room deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, typeOfT, context}, this, quickRedirect, false, 10144);
        if(proxy.isSupported){
            return (Room) proxy.result;
        }
        // typeOfT is passed through, so Gson builds the exact type requested, and exceptions from
        // parsing or from init propagate without being wrapped.
        Room room = GsonProvider.getPlainGson().fromJson(json,typeOfT);
        room.init();
        return room;
    }
}
