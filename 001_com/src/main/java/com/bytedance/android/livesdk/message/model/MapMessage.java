/*
 * Holds a list of longs, a string map, an image map keyed by string and two ints; it has no common
 * header.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;
import java.util.Map;

public class MapMessage {
    public List<Long> longValues;
    public Map<String, String> stringMap;
    public Map<String, ImageModel> imageMap;
    public int firstInt;
    public int secondInt;
}
