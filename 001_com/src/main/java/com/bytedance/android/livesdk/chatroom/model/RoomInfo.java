package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import java.util.List;

public class RoomInfo {
    public List<RoomInfo.RoomInfoItem> items;
    public User owner;
    public long id;
    public long title;
    public int status;
    public boolean isLive;
    public String cover;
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
    public long duration;
    public ImageModel background;
    public ImageModel logo;

    public static class RoomInfoItem {
        public String name;
        public ImageModel image;
        public long score;
        public long id;
    }
}
