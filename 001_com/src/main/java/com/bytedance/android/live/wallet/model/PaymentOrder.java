/*
 * Gson model of a created payment order: its id plus an extension message that lists channels,
 * each with a numeric id and optional tag tips. The nested classes mirror the JSON nesting
 * ext_message, then channel_info_list, then tags.
 */
package com.bytedance.android.live.wallet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PaymentOrder {
    @SerializedName("ext_message")
    public ExtMessage extMessage;
    @SerializedName("order_id")
    public String orderId;

    public static final class ChannelInfo {
        @SerializedName("channel_id")
        public long channelId;
        @SerializedName("tags")
        public ChannelTags tags;
    }

    public static final class ChannelTags {
        @SerializedName("tips")
        public String tips;
    }

    public static final class ExtMessage {
        @SerializedName("channel_info_list")
        public List<ChannelInfo> channelInfoList;
    }
}
