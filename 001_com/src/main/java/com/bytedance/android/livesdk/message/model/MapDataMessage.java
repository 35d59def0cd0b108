/*
 * A room message holding a list of long ids, a string-to-string map, a string-to-image map and
 * four int values.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;
import java.util.Map;

public class MapDataMessage extends BaseMessage {
    public List<Long> idList;
    public Map<String, String> stringMap;
    public Map<String, ImageModel> imageMap;
    public int startId;
    public int endId;
    public int status;
    public int kind;
}
