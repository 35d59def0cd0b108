package com.bytedance.android.livesdk.user;

/** A feature that only a signed-in user may use (CurrentUser.isInterceptedByLogin). */
public enum LoginFeature {
    TURNTABLE
}
