package com.bytedance.android.livesdk.chatroom.model.pk;

import com.google.gson.annotations.SerializedName;

/** The random match's banner on the PK rivals list: the text its button shows once a match stops. */
public class AutoMatchBanner {
    @SerializedName("content")
    public String content;
}
