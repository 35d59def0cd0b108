package com.bytedance.android.livesdk.message.model;

public class GameInviteMessage extends BaseMessage {
    public String extra;
    public GameInviteMessage.DetailInfo detailInfo;
    public GameInviteMessage.InviteInfo inviteInfo;

    public static class DetailInfo {
        public long id;
        public int type;
        public long score;
        public int status;
        public int rank;
        public String content;
        public GameInviteMessage.TitleInfo titleInfo;
        public GameInviteMessage.ItemInfo itemInfo;
        public String extra;
    }

    public static class ItemInfo {
        public String name;
    }

    public static class InviteInfo {
        public long inviteId;
        public int status;
        public long fromUserId;
        public long toUserId;
        public long gameId;
        public int inviteType;
        public long createTime;
        public String extra;
    }

    public static class TitleInfo {
        public String title;
    }
}
