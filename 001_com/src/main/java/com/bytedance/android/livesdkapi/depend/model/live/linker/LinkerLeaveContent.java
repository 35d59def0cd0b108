/*
 * Gson model holding only the id of the user who leaves.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.google.gson.annotations.SerializedName;

public class LinkerLeaveContent {
    @SerializedName("user_id")
    public long userId;
}
