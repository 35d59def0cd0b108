package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** A user in a text, and whether a colon follows the name. */
public class TextPieceUser {
    @SerializedName("user")
    public User user;
    @SerializedName("with_colon")
    public boolean withColon;
}
