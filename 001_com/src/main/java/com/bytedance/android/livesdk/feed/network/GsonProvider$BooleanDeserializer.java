/*
 * Turns any element into a Boolean without throwing. For example, 2 and 0.5 give true, while 0,
 * "true" as a string, null and arrays give false.
 */
package com.bytedance.android.livesdk.feed.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

/** The feed Gson's booleans: true or false, or a number (not 0: true); anything else is false. */
final class GsonProvider$BooleanDeserializer implements JsonDeserializer<Boolean> {
    /**
     * The argument is ignored.
     */
    GsonProvider$BooleanDeserializer(Object unused) {
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonPrimitive()) {
            return Boolean.FALSE;
        }
        JsonPrimitive primitive = json.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        // Compared as a double, so any fraction other than zero counts as true.
        return primitive.isNumber() && primitive.getAsDouble() != 0;
    }
}
