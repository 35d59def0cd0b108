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
    public String pageName;
    /** The follow status the user had when the follow was asked for, and the follower's note on it. */
    public int followStatus;
    public String remark;

    public static FollowRequestBuilder newBuilder() {
        return new FollowRequestBuilder();
    }

    /** {@link #newBuilder} by the name the profile card's follow uses. */
    public static FollowRequestBuilder builder() {
        return newBuilder();
    }

    public static FollowRequestInfo.Builder followBuilder() {
        return new FollowRequestInfo.Builder(true);
    }

    public static FollowRequestInfo.Builder unfollowBuilder() {
        return new FollowRequestInfo.Builder(false);
    }

    /** A follow request built field by field, as the mic room's presenter asks for one. */
    public static class Builder {
        private final FollowRequest request = new FollowRequest();

        public Builder setUserId(long userId) {
            request.userId = userId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public Builder setEnterFrom(String enterFrom) {
            request.enterFrom = enterFrom;
            return this;
        }

        public Builder setSource(String source) {
            request.source = source;
            return this;
        }

        public Builder setRoomId(long roomId) {
            request.roomId = roomId;
            return this;
        }

        public Builder setLabels(java.util.List<com.bytedance.android.live.base.model.ImageModel> labels) {
            request.roomLabels = labels;
            return this;
        }

        public Builder setActivity(Activity activity) {
            request.activity = activity;
            return this;
        }

        public Builder setPageName(String pageName) {
            request.pageName = pageName;
            return this;
        }

        public Builder setActionType(String actionType) {
            request.actionType = actionType;
            return this;
        }

        public FollowRequest build() {
            return request;
        }
    }
}
