/*
 * Gson model of a user update sent from one user to another, with the changed values as a
 * string-to-string map.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class LinkerUpdateUserContent {
    @SerializedName("update_info")
    public Map<String, String> updateInfo;
    @SerializedName("from_user_id")
    public long fromUserId;
    @SerializedName("to_user_id")
    public long toUserId;
}
