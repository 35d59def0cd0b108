/*
 * Answers the live SDK's user queries from one user model filled in at construction with the given
 * id, secUid and nickname. Sign-in and fetching both hand back that same object at once, with no
 * dialog and no server call, and isLoggedIn is always true. Lookups of any other user fail through
 * an error Single, and getSecUid2 answers only for the held id.
 */
package com.example.host;

import android.content.Context;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

/**
 * The host app's signed-in user as the host hands it to the live SDK (ServiceManager, CurrentUser):
 * one viewer, signed in, no admin rights. Other users are not looked up by this host.
 */
final class HostUser implements CurrentUser {
    /**
     * One model for the object's lifetime; every getter returns this same instance, so a change
     * one caller makes to it is seen by all.
     */
    private final com.bytedance.android.live.base.model.user.CurrentUser user = new com.bytedance.android.live.base.model.user.CurrentUser();

    HostUser(long id, String secUid, String nickName) {
        user.setId(id);
        user.setSecUid(secUid);
        user.setNickName(nickName);
    }

    @Override
    public com.bytedance.android.live.base.model.user.CurrentUser getCurUser() {
        return user;
    }

    @Override
    public Observable<com.bytedance.android.live.base.model.user.CurrentUser> login(Context context, LoginDialogBuilder builder) {
        // Ignores the context and dialog builder and emits the held user straight away.
        return Observable.just(user);
    }

    @Override
    public boolean isLoggedIn() {
        return true;
    }

    @Override
    public long getUserId() {
        return user.getId();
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
        return Single.just(user);
    }

    @Override
    public Single<BaseResponse2<User, User.UserExtra>> queryUser(long userId, String secUserId) {
        return Single.error(new UnsupportedOperationException("this host looks up no other user"));
    }

    @Override
    public Single<BaseResponse2<User, User.UserExtra>> queryUserByParams(HashMap<String, String> queryParams) {
        return Single.error(new UnsupportedOperationException("this host looks up no other user"));
    }

    @Override
    public String getSecUid2(long userId) {
        // With id 1234, getSecUid2(1234) gives the secUid passed in and getSecUid2(5) gives null.
        return userId == user.getId() ? user.getSecUid() : null;
    }
}
