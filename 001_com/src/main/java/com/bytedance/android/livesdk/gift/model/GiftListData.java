package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * What the server answers to a sent gift: the gift, its counts, the updated props and the
 * gifts to show.
 */
public class GiftListData {
    @SerializedName("gift_id")
    public long giftId;
    @SerializedName("msg_id")
    public long messageId;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("combo_count")
    public int comboCount;
    @SerializedName("repeat_count")
    public int repeatCount;
    @SerializedName("repeat_end")
    public int repeatEnd;
    @SerializedName("fan_ticket_count")
    public long fanTicketCount;
    @SerializedName("group_count")
    public int groupCount;
    @SerializedName("group_id")
    public long groupId;
    @SerializedName("send_type")
    public int sendType;
    @SerializedName("send_scene")
    public int sendScene;
    @SerializedName("send_source")
    public int sendSource;
    @SerializedName("gift_items")
    public List<GiftItem> giftItems;
    @SerializedName("props")
    public List<Prop> props;
    @SerializedName("display_text")
    public TextMessage displayText;
    /** The response's log id, copied in by the caller. */
    public transient String logId;
    /** The tag the request was made with, copied in by the caller. */
    public transient String requestTag;
}
