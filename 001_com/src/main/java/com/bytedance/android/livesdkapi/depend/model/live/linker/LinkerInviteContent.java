/*
 * Gson model of an invite: the inviting user's id and the invited user's id.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.google.gson.annotations.SerializedName;

public class LinkerInviteContent {
    @SerializedName("from_user_id")
    public long fromUserId;
    @SerializedName("to_user_id")
    public long toUserId;
}
