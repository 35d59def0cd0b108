package com.bytedance.android.livesdk.report.model;

/** The user an event came from. */
public class FromUserInfo {
    public String userId;
}
