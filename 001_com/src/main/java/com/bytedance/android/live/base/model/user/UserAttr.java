/*
 * Four flags Gson reads from JSON, each false when its key is absent.
 */
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

/** The user's standing in the current room. */
public class UserAttr {
    /**
     * Field names differ from keys: is_muted fills silent, is_admin fills isManager.
     */
    @SerializedName("is_muted")
    public boolean silent;
    @SerializedName("is_admin")
    public boolean isManager;
    @SerializedName("is_super_admin")
    public boolean isSuperManager;
    @SerializedName("has_badge")
    public boolean hasBadge;
}
