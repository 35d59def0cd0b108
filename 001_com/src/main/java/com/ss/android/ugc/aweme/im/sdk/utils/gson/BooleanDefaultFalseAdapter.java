/*
 * Gson adapter for Booleans that never yields or writes null: a JSON null reads as false, and a
 * null value writes false.
 */
package com.ss.android.ugc.aweme.im.sdk.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a boolean that may come as null; null reads as false.
 */
public class BooleanDefaultFalseAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        out.value(value != null && value);
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // Consumes the null token first; otherwise the reader stays on it and the next field
            // read fails.
            in.nextNull();
            return false;
        }
        return in.nextBoolean();
    }
}
