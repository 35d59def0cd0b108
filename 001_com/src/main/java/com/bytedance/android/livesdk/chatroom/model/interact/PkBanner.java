package com.bytedance.android.livesdk.chatroom.model.interact;

import com.google.gson.annotations.SerializedName;

/** A PK banner's text: the random match's button shows it once a match stops. */
public class PkBanner {
    @SerializedName("message")
    public String message;
}
