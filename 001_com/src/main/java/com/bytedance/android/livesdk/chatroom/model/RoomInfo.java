/*
 * Holds a room entry, or a lucky box in the room's box list, as one flat set of public fields.
 * When read from JSON, four fields also accept a second key. ChatroomModelDecoder skips every
 * protobuf field, so a RoomInfo decoded that way keeps its Java defaults.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import java.util.List;

public class RoomInfo {
    /**
     * This field is static, so it is one slot shared by every RoomInfo and is not part of any
     * instance's data. Gson skips static fields by default.
     */
    public static ChangeQuickRedirect quickRedirect;
    public List<RoomInfo.RoomInfoItem> items;
    public User owner;
    /**
     * Gson fills this field from "id" or "box_id". If both keys appear, the one read last wins.
     */
    @SerializedName(value = "id", alternate = "box_id")
    public long id;
    public long title;
    public int status;
    public boolean isLive;
    public String cover;
    /**
     * Gson fills this field from either "type" or "box_type".
     */
    @SerializedName(value = "type", alternate = "box_type")
    public int type;
    public ImageModel avatar;
    public int viewerCount;
    public boolean isPrivate;
    public int startTime;
    public long likeCount;
    public boolean hasRedPacket;
    public boolean hasGift;
    public boolean hasLottery;
    public BannerInfo banner;
    public boolean isPlayback;
    /**
     * Gson fills this field from either "duration" or "rush_duration".
     */
    @SerializedName(value = "duration", alternate = "rush_duration")
    public long duration;
    public ImageModel background;
    public ImageModel logo;
    // An ordinary room's lucky box as the room's box list carries it (title and type as above).
    public String content;
    public User sender;
    /**
     * Gson fills this field from either "count" or "diamond_count".
     */
    @SerializedName(value = "count", alternate = "diamond_count")
    public long count;
    public long endTime;
    public boolean finished;
    public List<RoomInfo.ImageTextStruct> imageTexts;
    public String iconUrl;
    public String schema;
    public String extra;
    public int priority;
    public long roomId;
    public long userId;
    public int style;
    public String backgroundUrl;
    public long version;

    /**
     * Has the same shape as ImageTextInfo, but it is a separate type that only imageTexts uses.
     */
    public static class ImageTextStruct {
        public ImageModel image;
        public String text;
    }

    /**
     * One entry of items, with a name, an image, a score and an id.
     */
    public static class RoomInfoItem {
        public String name;
        public ImageModel image;
        public long score;
        public long id;
    }
}
