package com.bytedance.android.livehostapi.platform;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livehostapi.platform.follow.callback.ActionResultCallback;
import com.bytedance.android.livehostapi.platform.login.callback.LoginListener;

import java.util.Map;

/** The host app's account, as the live SDK's user center (UserCenterImpl) asks for it. */
public interface IHostUser {
    CurrentUser getCurUser();

    long getCurUserId();

    /** Signs the user in through the host's own login screen; the listener is told the user. */
    void login(FragmentActivity activity, LoginListener listener, String enterFrom, String enterMethod,
               String requestPage, String actionType, String eventName, Map<String, String> extraParams);

    /** {@code listener} runs whenever the host's user changes. */
    void registerCurrentUserUpdateListener(Runnable listener);

    void registerFollowStatusListener(ActionResultCallback callback);

    void setRoomAttrsAdminFlag(int isAdmin);

    void markAsOutOfDate(boolean outOfDate);

    /** Whether the host takes over the operation named {@code func}. */
    boolean interceptOperation(String func);
}
