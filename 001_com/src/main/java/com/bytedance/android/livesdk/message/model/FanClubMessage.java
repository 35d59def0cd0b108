package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class FanClubMessage extends BaseMessage {
    public User fromUser;
    public int fanLevel;
    public User targetUser;
    public boolean expireTime;
    public boolean joinTime;
    public int rank;
    public int score;
    public int group;
    public int ticket;
    public String badgeText;
    public long updateTime;
    public String hint;
    public FanClubMessage.NestedInfo nestedInfo;
    public ImageModel badge;
    /** The member's bubble, an image stretched behind the line (no decoder gives its tag). */
    public ImageModel fanClubBackgroundImage;
    public com.bytedance.android.livesdkapi.message.TextMessage text;

    public static class NestedInfo {
        public int type;
        public ImageModel icon;
        public int count;
        public com.bytedance.android.livesdkapi.message.TextMessage label;
        public ImageModel background;
        public int visible;
        public long time;
        public ImageModel cover;
    }

    public FanClubMessage() {
        this.type = MessageType.MEMBER;
    }

    /** What the member did (tag 3, which the enter filter reads as fanLevel: 1 is entering the room). */
    public long getAction() {
        return fanLevel;
    }
}
