/*
 * Gson model pairing a badge icon with a long level, compared and hashed by both fields. equals
 * and hashCode first try PatchProxy.proxy with patchRedirect and use its result when isSupported
 * is true; otherwise they compute locally.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class UserLevelBadge {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("level")
    public long level;

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The long level is folded to an int by XOR of its two halves; for example, a null icon
        // with level 7 gives 7.
        return ((this.icon != null ? this.icon.hashCode() : 0) * 31) + ((int) (this.level ^ (this.level >>> 32)));
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 140);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserLevelBadge userLevelBadge = (UserLevelBadge) obj;
        // The level is compared first, and the icon is compared null-safely, with two nulls
        // counting as equal.
        return this.level == userLevelBadge.level && (this.icon != null ? this.icon.equals(userLevelBadge.icon) : userLevelBadge.icon == null);
    }
}
