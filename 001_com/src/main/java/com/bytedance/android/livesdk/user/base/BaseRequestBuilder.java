/*
 * Fills a FollowRequest that was created with the builder and returns it from build. Each method
 * writes one field of that request and returns this for chaining. Subclasses such as
 * FollowRequestBuilder write into the same protected request. Because these methods return
 * BaseRequestBuilder, a chain that calls one of them loses the subclass's own setters unless it
 * casts.
 */
package com.bytedance.android.livesdk.user.base;

import android.app.Activity;

import com.bytedance.android.livesdk.user.FollowRequest;

/** Fills a user request (FollowRequest) field by field, then builds it. */
public class BaseRequestBuilder {
    /**
     * Protected so that subclass setters write to the same object; there is one per builder,
     * shared by every setter.
     */
    protected final FollowRequest request = new FollowRequest();

    public BaseRequestBuilder userId(long userId) {
        request.userId = userId;
        return this;
    }

    public BaseRequestBuilder secUserId(String secUserId) {
        request.secUserId = secUserId;
        return this;
    }

    public BaseRequestBuilder requestId(String requestId) {
        request.requestId = requestId;
        return this;
    }

    public BaseRequestBuilder enterLiveSource(String enterLiveSource) {
        request.enterLiveSource = enterLiveSource;
        return this;
    }

    public BaseRequestBuilder source(String source) {
        request.source = source;
        return this;
    }

    public BaseRequestBuilder roomId(long roomId) {
        request.roomId = roomId;
        return this;
    }

    /**
     * Stores the list reference as given, so later changes to that list show in the request.
     */
    public BaseRequestBuilder roomLabels(java.util.List<com.bytedance.android.live.base.model.ImageModel> roomLabels) {
        request.roomLabels = roomLabels;
        return this;
    }

    public BaseRequestBuilder activity(Activity activity) {
        request.activity = activity;
        return this;
    }

    public BaseRequestBuilder enterFrom(String enterFrom) {
        request.enterFrom = enterFrom;
        return this;
    }

    public BaseRequestBuilder actionType(String actionType) {
        request.actionType = actionType;
        return this;
    }

    /**
     * Returns the builder's own request, the same object on each call.
     */
    public FollowRequest build() {
        return request;
    }
}
