/*
 * Answers the live SDK's current-user interface for a host with no signed-in user. Every query
 * reports a guest with no id, no admin rights and no login, and every call that would reach a
 * login flow or a user server returns an error stream instead of a value.
 */
package com.example.host;

import android.content.Context;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The example host's viewer as the live SDK's user service sees it: nobody is signed in to
 * the live SDK, so the room's chat rows are drawn for a guest.
 */
class HostViewer implements CurrentUser {
    @Override
    public com.bytedance.android.live.base.model.user.CurrentUser getCurUser() {
        // There is no user object, so callers get null rather than an empty user.
        return null;
    }

    @Override
    public Observable<com.bytedance.android.live.base.model.user.CurrentUser> login(Context context, LoginDialogBuilder builder) {
        // The error is not thrown here; it reaches the subscriber's error handler when the stream
        // is subscribed.
        return Observable.error(new IllegalStateException("the example host has no sign-in"));
    }

    @Override
    public boolean isLoggedIn() {
        return false;
    }

    @Override
    public long getUserId() {
        // Zero is the id given for the absent user, consistent with isLoggedIn returning false.
        return 0;
    }

    @Override
    public boolean isAdmin() {
        return false;
    }

    @Override
    public boolean canAdminOperate() {
        return false;
    }

    @Override
    public Single<com.bytedance.android.live.base.model.user.CurrentUser> fetchCurUser() {
        return Single.error(new IllegalStateException("no user signed in"));
    }

    @Override
    public Single<BaseResponse2<User, User.UserExtra>> queryUser(long userId, String secUserId) {
        // Both user lookups fail the same way, whatever id, secure id or parameters are passed.
        return Single.error(new IllegalStateException("no user server"));
    }

    @Override
    public Single<BaseResponse2<User, User.UserExtra>> queryUserByParams(HashMap<String, String> queryParams) {
        return Single.error(new IllegalStateException("no user server"));
    }

    @Override
    public String getSecUid2(long userId) {
        return "";
    }
}
