package com.bytedance.android.livehostapi.platform.login.callback;

import com.bytedance.android.live.base.model.user.CurrentUser;

/** Told the user that signed in through the host's login (IHostUser.login). */
public interface LoginListener {
    void onLoginSuccess(CurrentUser user);
}
