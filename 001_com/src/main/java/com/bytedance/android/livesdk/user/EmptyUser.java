package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.CurrentUser;

/** The user center's user while no one is signed in: id 0. */
public final class EmptyUser extends CurrentUser {
}
