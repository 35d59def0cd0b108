/*
 * Plain holder that Gson fills from snake_case keys; the three getters return the level, name and
 * icon unchanged.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** A user's noble rank: its level (0 for none), its name and its badge. */
public class NobleLevelInfo {
    @SerializedName("noble_level")
    public long nobleLevel;
    @SerializedName("noble_name")
    public String nobleName;
    @SerializedName("noble_icon")
    public ImageModel nobleIcon;
    /**
     * expireTime comes from expire_time and has no getter, so callers read the field itself.
     */
    @SerializedName("expire_time")
    public long expireTime;

    public long getNobleLevel() {
        return nobleLevel;
    }

    public String getNobleName() {
        return nobleName;
    }

    public ImageModel getNobleIcon() {
        return nobleIcon;
    }
}
