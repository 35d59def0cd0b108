/*
 * Gson model read from JSON: string extras, a list of nested BaseProtoMessage entries under
 * "listeners", and display fields such as title, label, count, position, visible and tag.
 */
package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import java.util.Map;

public class ProtoMessageFetchResult {
    @SerializedName("extras")
    public Map<String, String> extras;
    @SerializedName("listeners")
    public List<ProtoMessageFetchResult.BaseProtoMessage> listeners;
    @SerializedName("title")
    public String title;
    @SerializedName("icon_url")
    public long iconUrl;
    @SerializedName("url")
    public long url;
    @SerializedName("label")
    public String label;
    @SerializedName("count")
    public int count;
    @SerializedName("position")
    public long position;
    @SerializedName("visible")
    public boolean visible;
    @SerializedName("tag")
    public String tag;

    /**
     * One entry of the "listeners" list: an id string, a double value, a name read as a long, and
     * an int flag.
     */
    public static class BaseProtoMessage {
        @SerializedName("id")
        public String id;
        @SerializedName("value")
        public double value;
        @SerializedName("name")
        public long name;
        @SerializedName("flag")
        public int flag;
    }
}
