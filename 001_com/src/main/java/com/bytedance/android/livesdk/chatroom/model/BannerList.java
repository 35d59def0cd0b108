package com.bytedance.android.livesdk.chatroom.model;

import java.util.List;

public class BannerList {
    public List<RoomRankList> items;
    public int count;
    public BannerList.BannerItem banner;
    public String subtitle;
    public boolean title;
    // A kind of lucky box as the send dialog (chatroom.ui.LuckyBoxDialog) lists it: its name and
    // texts, the diamonds it can be sent with, and how long a delayed one waits before it opens.
    public String name;
    public BannerList.BoxText text;
    public List<Long> sendItems;
    public long remainingSeconds;

    public static class BoxText {
        public String title;
        public String description;
    }

    public static class BannerItem {
        public String link;
        public String text;
    }
}
