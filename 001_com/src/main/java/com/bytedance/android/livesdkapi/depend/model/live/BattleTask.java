/*
 * Carries one JSON key, name, read by Gson into an int.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleTask {
    @SerializedName("name")
    public int name;
}
