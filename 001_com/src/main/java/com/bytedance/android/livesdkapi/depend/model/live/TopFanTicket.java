/*
 * Gson model pairing a User with a long count; the user stays null if the key is absent.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

public class TopFanTicket {
    @SerializedName("count")
    public long count;
    @SerializedName("user")
    public User user;
}
