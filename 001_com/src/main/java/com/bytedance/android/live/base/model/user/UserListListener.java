package com.bytedance.android.live.base.model.user;

import java.util.List;

/** Told the users that a list (the host's contacts) loaded, or why it could not load. */
public interface UserListListener {
    void onUsersLoaded(List<UserModel> users);

    void onLoadFailed(Throwable error);
}
