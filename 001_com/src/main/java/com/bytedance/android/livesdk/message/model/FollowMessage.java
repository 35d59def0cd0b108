package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FollowMessage extends BaseMessage {
    public List<com.bytedance.android.livesdk.chatroom.model.ImageTextInfo> imageTextInfos;
    public int action;
    public long userId;
    public long toUserId;
    public int followStatus;
    public int followType;
    public String content;
    public boolean showTips;
    public ImageModel icon;
    public boolean showIcon;
    public int displayType;
    public User user;
    public ImageModel background;
    public long followCount;
    public int style;
    public int position;
    public int priority;
    public com.bytedance.android.livesdk.chatroom.model.TextWrapper textWrapper;
    public MessageExtra extraInfo;
    public long duration;
    public ImageModel leftIcon;
    public ImageModel rightIcon;
    public com.bytedance.android.livesdk.chatroom.model.BannerInfo bannerInfo;

    // An official room's lucky box (red envelope), as its box message and the room's box list
    // carry it: its diamonds open to rushing delayTime seconds after sendTime (server ms), for
    // rushDuration seconds.
    @SerializedName("box_id")
    public long boxId;
    /** 1: a box that opens at once, without a locked countdown. */
    @SerializedName("box_type")
    public int boxType;
    @SerializedName("diamond_count")
    public long amount;
    @SerializedName("status")
    public int status;
    /** 1: the box is used up. */
    @SerializedName("box_status")
    public int boxStatus;
    @SerializedName("send_time")
    public long sendTime;
    @SerializedName("delay_time")
    public int delayTime;
    @SerializedName("rush_duration")
    public long rushDuration;
    @SerializedName("display_text")
    public TextMessage displayText;
    @SerializedName("push_info")
    public PushInfo pushInfo;
    @SerializedName("show_push")
    public boolean showPush;
    /** The viewer's own rush result, once asked. */
    public transient MessageInfo result;
    public transient boolean inserted;
    public transient boolean pulsePlayed;
    /** Whether the widget has played the box's entry animation. */
    public transient boolean animated;
    /** The number the envelope shows during its entry animation. */
    @SerializedName("count_info")
    public CountInfo countInfo;
    public transient boolean isNew;
    public transient boolean isFromList;
    public transient long timestamp;
    // An ordinary room's lucky box, from the room's box list (chatroom.model.RoomInfo).
    public long title;
    public User sender;
    public long endTime;
    public boolean finished;
    public String iconUrl;
    public String schema;
    public String extra;
    public long roomId;
    public String backgroundUrl;
    public long version;
    public transient boolean expired;
    public transient boolean fromHistory;
    public transient boolean fromPush;

    public static class CountInfo {
        @SerializedName("count")
        public String count;
    }

    public static class PushInfo {
        @SerializedName("content")
        public String content;
    }
}
