/*
 * Holds a user's following count, follower count and follow status as longs, filled by Gson
 * through the @SerializedName keys and read or changed through plain getters and setters. equals
 * and hashCode use exactly these three fields, so instances equal under this equals also get the
 * same hash.
 */
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FollowInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("following_count")
    long followingCount;
    @SerializedName("follower_count")
    long followerCount;
    @SerializedName("follow_status")
    long followStatus;

    public long getFollowingCount() {
        return this.followingCount;
    }

    public void setFollowingCount(long followingCount) {
        this.followingCount = followingCount;
    }

    public long getFollowerCount() {
        return this.followerCount;
    }

    public void setFollowerCount(long followerCount) {
        this.followerCount = followerCount;
    }

    public long getFollowStatus() {
        return this.followStatus;
    }

    public void setFollowStatus(long followStatus) {
        this.followStatus = followStatus;
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 153);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (this == obj) {
            return true;
        }
        // The getClass comparison makes an instance of a subclass unequal to a FollowInfo even
        // when the three values match.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FollowInfo followInfo = (FollowInfo) obj;
        if (this.followingCount != followInfo.followingCount) {
            return false;
        }
        if (this.followerCount != followInfo.followerCount) {
            return false;
        }
        if (this.followStatus == followInfo.followStatus) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR of its high and low halves, then combined with
        // factor 31; for counts 1, 2 and status 0 the hash is (1*31+2)*31+0 = 1023.
        return (((((int) (this.followingCount ^ (this.followingCount >>> 32))) * 31) + ((int) (this.followerCount ^ (this.followerCount >>> 32)))) * 31) + ((int) (this.followStatus ^ (this.followStatus >>> 32)));
    }
}
