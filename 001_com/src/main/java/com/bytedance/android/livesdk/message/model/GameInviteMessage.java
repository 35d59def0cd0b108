package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class GameInviteMessage extends BaseMessage {
    public String extra;
    public GameInviteMessage.DetailInfo detailInfo;
    public GameInviteMessage.InviteInfo inviteInfo;

    public GameInviteMessage() {
        this.type = MessageType.GAME_INVITE_MESSAGE;
    }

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
        /** The game switch's anchor and where the game was opened from (the invite's "switch"). */
        public long anchorId;
        public int source;

        /** The switch's names as the invite view model reads them: id, anchor, source, on (1). */
        public long getA() { return id; }
        public long getC() { return anchorId; }
        public int getD() { return source; }
        public int getE() { return status; }

        /** The switch's id and its text, as the viewer's invite dialog reads them. */
        public long getSwitchId() { return id; }
        public String getTip() { return content; }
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
        /** When the invite lapses, in seconds like createTime. */
        public long expireTime;

        /** The invite's names as the invite view model reads them: id, status, created, lapses, type. */
        public long getA() { return inviteId; }
        public int getC() { return status; }
        public long getE() { return createTime; }
        public long getF() { return expireTime; }
        public int getG() { return inviteType; }

        /**
         * The invite's type and times as the viewer's invite dialog reads them: the times are the
         * server's (seconds), and the dialog counts down their difference in seconds.
         */
        public int getType() { return inviteType; }
        public long getStartTimeMs() { return createTime; }
        public long getEndTimeMs() { return expireTime; }
    }

    public static class TitleInfo {
        public String title;
    }
}
