package com.bytedance.android.livesdk.user;

/** What a page's bridge asks of the user module: the signed-in user and whether anyone is signed in. */
public interface UserCenter {
    com.bytedance.android.live.base.model.user.CurrentUser getCurrentUser();

    boolean isLogin();
}
