package com.bytedance.android.live.user;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livesdk.user.CurrentUser;

/**
 * The user service of the live SDK (LiveService$$livesdk registers livesdk.module.UserService
 * under it): the signed-in user, asked for by gift, rank, red-envelope and link-mic code.
 */
public interface IUserService extends LiveService {
    CurrentUser user();
}
