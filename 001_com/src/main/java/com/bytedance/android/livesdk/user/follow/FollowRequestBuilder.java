package com.bytedance.android.livesdk.user.follow;

import com.bytedance.android.livesdk.user.base.BaseRequestBuilder;

/** Builds a FollowRequest (FollowRequest.newBuilder()). */
public class FollowRequestBuilder extends BaseRequestBuilder {
}
