package com.bytedance.android.live.base.model.user;

import java.util.List;

/** The answer of the host's chat to a request for the user's recent contacts. */
public interface RecentContactCallback {
    void onSuccess(List<UserModel> contacts);

    void onError(Throwable throwable);
}
