/*
 * Gson adapter for Integers that never yields or writes null: a JSON null reads as 0, and a null
 * value writes 0.
 */
package com.ss.android.ugc.aweme.im.sdk.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads an integer that may come as null; null reads as 0.
 */
public class IntegerDefaultZeroAdater extends TypeAdapter<Integer> {
    @Override
    public void write(JsonWriter out, Integer value) throws IOException {
        out.value(value == null ? 0 : value);
    }

    @Override
    public Integer read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        // nextInt also accepts a numeric string such as "5"; 1.5 or a value beyond int range
        // throws NumberFormatException.
        return in.nextInt();
    }
}
