package com.bytedance.android.livehostapi.platform.account.callback;

import com.bytedance.android.live.base.model.user.User;

/** Told the user that signed in through the host. */
public interface LoginCallback {
    void onLoginSuccess(User user);
}
