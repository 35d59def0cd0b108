/*
 * Rx success callback for a current-user fetch: it holds its owning UserCenterImpl and passes each
 * fetched user, unchanged, to that owner's updateCurUser.
 */
package com.bytedance.android.livesdk.user;

import com.bytedance.android.live.base.model.user.CurrentUser;

import io.reactivex.functions.Consumer;

/** The fetched current user becomes the user center's user. */
final class CurrentUserSuccessConsumer implements Consumer<CurrentUser> {
    private final UserCenterImpl owner;

    CurrentUserSuccessConsumer(UserCenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void accept(CurrentUser user) {
        owner.updateCurUser(user);
    }
}
