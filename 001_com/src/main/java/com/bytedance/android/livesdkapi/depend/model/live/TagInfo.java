package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/** A tag the anchor gives the room: its id and name, as the tag events report them. */
public class TagInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;

    public Map<String, String> toLogMap() {
        Map<String, String> map = new HashMap<>();
        map.put("tag_id", String.valueOf(id));
        map.put("tag_name", name == null ? "" : name);
        return map;
    }
}
