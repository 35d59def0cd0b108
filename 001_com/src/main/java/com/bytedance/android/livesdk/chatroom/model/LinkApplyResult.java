package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a viewer's apply to link: the apply's id and the anchor applied to, and the link it starts. */
public class LinkApplyResult extends LinkMicResult {
    @SerializedName("apply_id")
    public long id;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("sec_user_id")
    public String secUserId;
    @SerializedName("pk_status")
    public int pkStatus;
    /** The text shown to the viewer once the apply went through. */
    @SerializedName("prompt")
    public String prompt;
}
