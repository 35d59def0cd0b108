package com.bytedance.android.livesdk.user;

import com.bytedance.android.livehostapi.platform.IHostUser;

/** The host's user changed: the user center fetches it again, or forgets it when the host has none. */
final class CurrentUserUpdateListener implements Runnable {
    private final UserCenterImpl owner;
    private final IHostUser hostUser;

    CurrentUserUpdateListener(UserCenterImpl owner, IHostUser hostUser) {
        this.owner = owner;
        this.hostUser = hostUser;
    }

    @Override
    public void run() {
        if (hostUser.getCurUserId() > 0L) {
            owner.fetchCurUser().subscribe(new UserUpdateObserver(owner));
        } else {
            owner.updateCurUser(null);
        }
    }
}
