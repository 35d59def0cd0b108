package com.bytedance.android.live;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/** The live SDK's Gson and JSON parser ({@link GsonProvider}) under the names some callers use. */
public final class GsonHelper {
    private GsonHelper() {
    }

    public static Gson get() {
        return GsonProvider.getGson();
    }

    public static JsonParser parser() {
        return GsonProvider.getJsonParser();
    }
}
