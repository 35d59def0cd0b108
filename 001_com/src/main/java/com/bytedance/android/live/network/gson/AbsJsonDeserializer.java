/*
 * Base for Gson deserializers that keep a Gson instance for ordinary parsing.
 */
package com.bytedance.android.live.network.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

public abstract class AbsJsonDeserializer<T> implements JsonDeserializer<T> {
    protected Gson gson;

    AbsJsonDeserializer(Gson gson) {
        this.gson = gson;
    }
}
