/*
 * Pairs a level with a level type as two longs read by Gson. Two instances are equal exactly when
 * both values match. hashCode folds each long into an int and combines the two with 31.
 */
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @Description 用户等级类型
 */
public class UserLevelType {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("level")
    public long level; //等级

    @SerializedName("type")
    public long type; //等级类型

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {o}, this, changeQuickRedirect, false, 134);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserLevelType that = (UserLevelType) o;

        if (level != that.level) return false;
        return type == that.type;
    }

    @Override
    public int hashCode() {
        // For level 3 and type 1, each fold leaves the value unchanged, giving 31 * 3 + 1 = 94.
        int result = (int)(level ^ (level >>> 32));
        result = 31 * result + (int)(type ^ (type >>> 32));
        return result;
    }
}
