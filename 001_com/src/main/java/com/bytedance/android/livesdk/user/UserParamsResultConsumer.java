package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;

import io.reactivex.functions.Consumer;

/** A user looked up by parameters is kept in the user center's cache. */
final class UserParamsResultConsumer implements Consumer<BaseResponse2<User, User.UserExtra>> {
    private final UserCenterImpl owner;

    UserParamsResultConsumer(UserCenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void accept(BaseResponse2<User, User.UserExtra> response) {
        owner.cacheUser(CurrentUserMapper.toCurrentUser(response.data));
    }
}
