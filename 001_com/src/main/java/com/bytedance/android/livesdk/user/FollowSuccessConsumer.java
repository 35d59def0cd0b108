package com.bytedance.android.livesdk.user;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.functions.Consumer;

/** A follow the server accepted: the user center updates its cache and tells its follow events. */
final class FollowSuccessConsumer implements Consumer<ActionResult> {
    private final UserCenterImpl owner;
    private final long roomId;

    FollowSuccessConsumer(UserCenterImpl owner, int followStatus, long userId, long roomId) {
        this.owner = owner;
        this.roomId = roomId;
    }

    @Override
    public void accept(ActionResult result) {
        result.roomId = roomId;
        owner.onFollowStatusChanged(result);
    }
}
