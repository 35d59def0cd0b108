/*
 * Gson model for one grade icon entry, read from the JSON keys icon_diamond, icon, level and
 * level_str, with equals and hashCode based on all four field values. Both methods first call
 * PatchProxy.proxy with the shared static patchRedirect and return its result when isSupported is
 * set; otherwise they compute the answer locally.
 */
package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GradeIcon {
    public static ChangeQuickRedirect patchRedirect;
    @SerializedName("icon_diamond")
    public int iconDiamond;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("level")
    public int level;
    @SerializedName("level_str")
    public String levelStr;

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 155);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Uses a 31-multiplier hash in the order levelStr, iconDiamond, icon, level, with nulls
        // counting as 0; for example, nulls with iconDiamond 1 and level 3 give (1*31)*31+3 = 964.
        return ((((((this.levelStr != null ? this.levelStr.hashCode() : 0) * 31) + this.iconDiamond) * 31) + (this.icon != null ? this.icon.hashCode() : 0)) * 31) + this.level;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 156);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a GradeIcon, even with
        // the same field values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GradeIcon gradeIcon = (GradeIcon) obj;
        return this.iconDiamond == gradeIcon.iconDiamond && this.level == gradeIcon.level && (this.levelStr != null ? this.levelStr.equals(gradeIcon.levelStr) : gradeIcon.levelStr == null) && (this.icon != null ? this.icon.equals(gradeIcon.icon) : gradeIcon.icon == null);
    }
}
