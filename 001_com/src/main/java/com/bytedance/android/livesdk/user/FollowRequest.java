package com.bytedance.android.livesdk.user;

import android.app.Activity;

import com.bytedance.android.livesdk.user.follow.FollowRequestBuilder;

/**
 * A follow asked of the signed-in user's service (CurrentUser.follow): whom, from which room (its
 * request id and labels), where it was asked from, and the activity that shows the prompts.
 */
public class FollowRequest {
    public long userId;
    public String secUserId;
    public long roomId;
    public String requestId;
    public java.util.List<com.bytedance.android.live.base.model.ImageModel> roomLabels;
    public String enterLiveSource;
    public String source;
    public String enterFrom;
    public String actionType;
    public Activity activity;

    public static FollowRequestBuilder newBuilder() {
        return new FollowRequestBuilder();
    }

    public static FollowRequestInfo.Builder followBuilder() {
        return new FollowRequestInfo.Builder(true);
    }

    public static FollowRequestInfo.Builder unfollowBuilder() {
        return new FollowRequestInfo.Builder(false);
    }
}
