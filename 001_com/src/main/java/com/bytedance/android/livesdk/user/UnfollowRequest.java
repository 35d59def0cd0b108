/*
 * Carries one unfollow as public fields that a Builder fills. Each setter writes into the single
 * UnfollowRequest the Builder made at construction and returns the Builder, and build returns that
 * instance.
 */
package com.bytedance.android.livesdk.user;

import android.app.Activity;

/** An unfollow asked of the signed-in user's service (CurrentUser.unfollow): whom, from which room, where it was asked from. */
public class UnfollowRequest {
    /**
     * Unless set, userId and roomId stay 0 and the string fields and activity stay null; the
     * Builder supplies no other defaults.
     */
    public long userId;
    public long roomId;
    public String source;
    public String enterFrom;
    public String actionType;
    public String requestId;
    public Activity activity;

    public static class Builder {
        private final UnfollowRequest request = new UnfollowRequest();

        public Builder setUserId(long userId) {
            request.userId = userId;
            return this;
        }

        public Builder setRequestId(String requestId) {
            request.requestId = requestId;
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

        public Builder setActivity(Activity activity) {
            request.activity = activity;
            return this;
        }

        public Builder setEnterFrom(String enterFrom) {
            request.enterFrom = enterFrom;
            return this;
        }

        public Builder setActionType(String actionType) {
            request.actionType = actionType;
            return this;
        }

        /**
         * Returns the same object on each call, so setters called after build still change it.
         */
        public UnfollowRequest build() {
            return request;
        }
    }
}
