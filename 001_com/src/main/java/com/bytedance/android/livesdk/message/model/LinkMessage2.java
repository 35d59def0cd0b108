package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class LinkMessage2 extends BaseMessage {
    public LinkMessage2() {
        this.type = MessageType.LINK_MIC;
    }

    public List<com.bytedance.android.livesdkapi.depend.model.live.BattleScorePair> battleScorePairs;
    public int linkType;
    public String streamId;
    public int status;
    public long durationMs;
    public long startTime;
    public long endTime;
    public long elapsed;
    public int maxCount;
    public int minCount;
    public int mode;
    public String title;
    public long timeout;
    public int count;
    public int flags;
    public int scoreCount;
    public float rate;
    public String hint;
    public long version;
    public long sequence;
    public String label;
    public long extraFlag;
    public boolean enabled;
    public long level;
    public int rank;
    public long score;
    public com.bytedance.android.livesdkapi.depend.model.live.BattleInfo battleInfo;
    public String desc;
    /** The invite's sender: user id, sec user id and profile. */
    public long mFromUserId;

    public long getFromUserId() {
        return mFromUserId;
    }
    public String secFromUserId;
    public com.bytedance.android.live.base.model.user.User userInfo;
    /** An anchor invite's channel, inviter, list it came from (1 mutual follows, 2 recommended) and sign. */
    public long linkId;
    public long inviterId;
    public int inviteeListType;
    public String inviteExtra;
    /** An invited viewer's answer (an {@code InviteAction} ordinal) and the server's text about it. */
    public int action;
    public String prompt;
    public String coverUrl;
    public String bannerUrl;
    public String footerUrl;
    public String linkUrl;
    public long totalCount;
    public long sequenceId;
    public String subtitle;
    public int subType;
    public String tag;
    public boolean muted;
    public String ownerName;
    public String icon;
    public LinkMessage2.BrEntry entry;
    // What the guest's presenters read: the message's kind (2 the guest is let in, 3 the link ends,
    // 12 the anchors' PK), the rival and the link's room, the PK's id and texts, the sender, and
    // the reply's extra.
    public int messageType;
    /** The channel of the link the message is about. */
    public long channelId;
    public String opponentId;
    public String linkRoomId;
    public long roomId;
    /** The PK's number, its id where the message carries no pkId. */
    public long pkNumber;
    public String defaultText;
    public String pkText;
    public String pkId;
    public long userId;
    public String extra;
    // What the audio link's presenter reads: the channel's name (the PK's id), the invite's target,
    // and a reply's status (1 agreed) and the text it shows.
    public String channelName;
    public long targetUserId;
    public int replyStatus;
    public String replyPrompt;

    public static class BrEntry {
        public ImageModel image;
        public String name;
    }
}
