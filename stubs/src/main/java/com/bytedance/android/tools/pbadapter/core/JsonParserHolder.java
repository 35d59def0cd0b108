// Stands in for the pbadapter JsonParserHolder (com.bytedance.android.tools.pbadapter), which no
// registry serves: the one Gson parser that decoders use for JSON carried in a string field.
package com.bytedance.android.tools.pbadapter.core;

import com.google.gson.JsonParser;

public final class JsonParserHolder {
    public static final JsonParser parser = new JsonParser();

    private JsonParserHolder() {
    }
}
