package com.bytedance.android.livesdk.module;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.user.CurrentUser;

/**
 * The user service that LiveService$$livesdk registers: the signed-in user that the host hands the
 * SDK (the one that TTLiveSDKContext.getHostService().user() answers), null before the host gives one.
 */
public class UserService implements IUserService {
    @Override
    public CurrentUser user() {
        return TTLiveSDKContext.getHostService().user();
    }
}
