package com.bytedance.android.livesdk.chatroom.model;

import java.util.List;

public class BannerList {
    public List<RoomRankList> items;
    public int count;
    public BannerList.BannerItem banner;
    public String subtitle;
    public boolean title;

    public static class BannerItem {
        public String link;
        public String text;
    }
}
