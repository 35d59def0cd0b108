package com.bytedance.android.livesdk.user;

import android.app.Activity;

/** Builds the follow request that the signed-in user's service sends (CurrentUser.follow). */
public final class FollowParams {
    private FollowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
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

        /** How the page was entered; the follow request sends where it came from, not how. */
        public Builder setEnterMethod(String enterMethod) {
            return this;
        }

        public Builder setRoomId(long roomId) {
            request.roomId = roomId;
            return this;
        }

        /** The label the follow is reported under: its source. */
        public Builder setFromLabel(String fromLabel) {
            if (fromLabel != null && !fromLabel.isEmpty()) {
                request.source = fromLabel;
            }
            return this;
        }

        public Builder setSource(String source) {
            request.source = source;
            return this;
        }

        public Builder setActivity(Activity activity) {
            request.activity = activity;
            return this;
        }

        /** The page before this one; the follow request does not send it. */
        public Builder setPreviousPage(String previousPage) {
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
