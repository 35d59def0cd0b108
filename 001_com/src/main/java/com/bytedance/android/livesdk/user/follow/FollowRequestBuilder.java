/*
 * Adds setters for follow status and remark, plus set-named twins of some base setters. All of
 * them write into the base class's request and return FollowRequestBuilder, so a chain can keep
 * calling them; build comes from the base class.
 */
package com.bytedance.android.livesdk.user.follow;

import com.bytedance.android.livesdk.user.base.BaseRequestBuilder;

/** Builds a FollowRequest (FollowRequest.newBuilder()). */
public class FollowRequestBuilder extends BaseRequestBuilder {
    public FollowRequestBuilder setActivity(android.app.Activity activity) {
        request.activity = activity;
        return this;
    }

    public FollowRequestBuilder setUserId(long userId) {
        request.userId = userId;
        return this;
    }

    public FollowRequestBuilder setRoomId(long roomId) {
        request.roomId = roomId;
        return this;
    }

    /**
     * Stored as given; no range is checked.
     */
    public FollowRequestBuilder setFollowStatus(int followStatus) {
        request.followStatus = followStatus;
        return this;
    }

    public FollowRequestBuilder setRemark(String remark) {
        request.remark = remark;
        return this;
    }
}
