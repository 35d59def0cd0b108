package com.bytedance.android.livesdk.chatroom.interact.model;

import com.google.gson.annotations.SerializedName;

/** An anchor's link switches: whether other anchors may invite or match them, viewers may link, gifts go to linked anchors. */
public class AnchorSettings {
    @SerializedName("allow_invite_anchor")
    public boolean allowInviteAnchor;
    @SerializedName("allow_match_anchor")
    public boolean allowMatchAnchor;
    @SerializedName("allow_audience_link")
    public boolean allowAudienceLink;
    @SerializedName("allow_send_to_other_anchors")
    public boolean allowSendToOtherAnchors;
}
