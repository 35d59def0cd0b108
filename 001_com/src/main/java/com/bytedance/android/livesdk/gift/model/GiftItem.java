/*
 * Carries one gift record's ids, creation time, and combo and repeat counts. Gson fills it by the
 * serialized names, and GiftItemDecoder fills it by proto tags 1 to 6.
 */
package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;

/**
 * One gift of a send response, as the room shows it.
 */
public class GiftItem {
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
    /**
     * No proto case in GiftItemDecoder sets this field, so it is null after proto decoding.
     */
    @SerializedName("display_text")
    public TextMessage displayText;
}
