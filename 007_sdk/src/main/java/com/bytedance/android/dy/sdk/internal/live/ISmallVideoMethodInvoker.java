package com.bytedance.android.dy.sdk.internal.live;

import java.util.Map;

/**
 * What the live plugin may ask of the video SDK: whether it can open a user's profile page, and
 * opening it.
 */
public interface ISmallVideoMethodInvoker {
    boolean isCanOpenHostProfilePage();

    void openUserProfilePage(String openUserId, Map<String, String> params);
}
