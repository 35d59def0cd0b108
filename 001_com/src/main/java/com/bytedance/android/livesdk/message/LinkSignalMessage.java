package com.bytedance.android.livesdk.message;

import com.google.gson.annotations.SerializedName;

/**
 * A link-mic signal that an anchor sends to the others in the link's channel (as JSON, the content
 * of the send-signal request): its type (100101 the link starts, 100102 it stops), who sends it, the
 * anchor and link it is about, and its status, position and extra.
 */
public class LinkSignalMessage {
    @SerializedName("signal_type")
    public int signalType;
    @SerializedName("from_user_id")
    public String fromUserId;
    @SerializedName("anchor_id")
    public String anchorId;
    @SerializedName("linkmic_id")
    public String linkMicId;
    @SerializedName("status")
    public String status;
    @SerializedName("position")
    public String position;
    @SerializedName("extra")
    public String extra;
}
