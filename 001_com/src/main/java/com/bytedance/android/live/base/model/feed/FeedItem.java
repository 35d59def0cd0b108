package com.bytedance.android.live.base.model.feed;

import com.bytedance.android.live.GsonProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a feed: its type and its data as the server sent it. init() reads the data into
 * the item the type names (a room for TYPE_ROOM).
 */
public class FeedItem {
    public static final int TYPE_ROOM = 1;

    @SerializedName("type")
    public int type;
    @SerializedName("data")
    public JsonElement data;
    @SerializedName("rid")
    public String resId;
    @SerializedName("log_pb")
    public String logPb;
    @SerializedName("live_reason")
    public String liveReason;
    @SerializedName("is_recommend_card")
    public boolean isRecommendCard;
    /** The data read as its item; set by init(). */
    public transient Item item;

    public void init() {
        if ((type == TYPE_ROOM || type == 5) && data != null && data.isJsonObject()) { // 5: a room's large preview card
            Room room = GsonProvider.getPlainGson().fromJson(data, Room.class);
            room.init();
            item = room;
        }
    }

    public Room getRoom() {
        return item instanceof Room ? (Room) item : null;
    }

    /** What a feed entry shows; its mix id tells entries apart across pages. */
    public interface Item {
        String getMixId();
    }
}
