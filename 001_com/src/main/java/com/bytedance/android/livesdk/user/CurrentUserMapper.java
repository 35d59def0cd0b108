/*
 * Turns the server's user answer into the CurrentUser type the user center keeps, as a
 * single-instance Rx mapping function with no state of its own.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.google.gson.Gson;

import io.reactivex.functions.Function;

/** The user that the server answers, as a CurrentUser the user center keeps. */
public enum CurrentUserMapper implements Function<BaseResponse2<User, User.UserExtra>, CurrentUser> {
    instance;

    private static final Gson GSON = new Gson();

    @Override
    public CurrentUser apply(BaseResponse2<User, User.UserExtra> response) {
        return toCurrentUser(response.data);
    }

    /**
     * A null user stays null and a user already of the CurrentUser type is returned as is; any
     * other User is copied by writing it to JSON with Gson and reading that back as CurrentUser.
     */
    static CurrentUser toCurrentUser(User user) {
        if (user == null || user instanceof CurrentUser) {
            return (CurrentUser) user;
        }
        return GSON.fromJson(GSON.toJson(user), CurrentUser.class);
    }
}
