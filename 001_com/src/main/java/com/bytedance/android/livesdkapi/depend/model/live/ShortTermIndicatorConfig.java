/*
 * Gson model mapping integer keys to Element entries.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class ShortTermIndicatorConfig {
    @SerializedName("entries")
    public Map<Integer, ShortTermIndicatorConfig.Element> entries;

    /**
     * Each Element is a pair of ints. Gson parses every JSON object key of entries into the
     * Integer map key.
     */
    public static class Element {
        @SerializedName("first")
        public int first;
        @SerializedName("second")
        public int second;
    }
}
