package com.bytedance.android.livesdk.user;

import android.app.Activity;

/**
 * A change of follow status asked of the signed-in user's service (CurrentUser.changeFollowStatus):
 * a follow (FollowRequest.followBuilder()) or an unfollow (unfollowBuilder()), with the label of
 * where it was asked from and, for an unfollow, the status it leaves.
 */
public class FollowRequestInfo extends FollowRequest {
    public final boolean follow;
    public String fromLabel;
    public int followStatus;

    FollowRequestInfo(boolean follow) {
        this.follow = follow;
    }

    /** Fills a follow or unfollow request field by field, then builds it. */
    public static final class Builder {
        private final FollowRequestInfo request;

        Builder(boolean follow) {
            request = new FollowRequestInfo(follow);
        }

        public Builder setUserId(long userId) {
            request.userId = userId;
            return this;
        }

        public Builder setSecUserId(String secUserId) {
            request.secUserId = secUserId;
            return this;
        }

        public Builder setRoomId(long roomId) {
            request.roomId = roomId;
            return this;
        }

        public Builder setFromLabel(String fromLabel) {
            request.fromLabel = fromLabel;
            return this;
        }

        public Builder setLabel(String label) {
            return setFromLabel(label);
        }

        public Builder setFollowStatus(int followStatus) {
            request.followStatus = followStatus;
            return this;
        }

        public Builder setActivity(Activity activity) {
            request.activity = activity;
            return this;
        }

        public FollowRequestInfo build() {
            return request;
        }
    }
}
