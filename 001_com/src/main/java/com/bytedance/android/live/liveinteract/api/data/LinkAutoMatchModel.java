package com.bytedance.android.live.liveinteract.api.data;

import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer to one random PK match request: the rival's room once a match is found (null while
 * still matching), the anchors to preview meanwhile and the expected wait in seconds.
 */
public class LinkAutoMatchModel {
    @SerializedName("rival_room")
    public Room rivalRoom;

    @SerializedName("preview_user_list")
    public List<PreviewUser> previewUserList;

    @SerializedName("expect_time")
    public int expectTime;

    public Room getRivalRoom() {
        return rivalRoom;
    }

    public int getExpectTime() {
        return expectTime;
    }

    public List<PreviewUser> getPreviewUserList() {
        return previewUserList;
    }
}
