package com.bytedance.android.livesdk.user;

import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.bytedance.android.live.base.model.user.UserStatus;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The user center as UserCenterImpl keeps it: the current user and a cache of seen users, follows
 * and their events, admin state, and the host's login prompt.
 */
public interface IUserCenter extends CurrentUser {
    Observable<ActionResult> followByRequest(RoomFollowTarget request);

    Observable<ActionResult> followByParams(RoomFollowParams params);

    Observable<ActionResult> followByStatusRequest(FollowStatusRequest request);

    Observable<ActionResult> followByInfo(FollowInfoRequest info);

    Single<BaseResponse2<User, User.UserExtra>> queryUserById(long userId);

    void setAdminFlag(int isAdmin);

    void cacheUser(com.bytedance.android.live.base.model.user.CurrentUser user);

    void setUserStatus(UserStatus userStatus);

    void onFollowStatusChanged(ActionResult actionResult);

    void showLoginDialog(String s, DialogInterface.OnClickListener listener, Context context, String enterFrom,
                         String enterMethod, long userId, boolean isSupport, DialogInterface.OnCancelListener cancelListener);

    void markOutOfDate(boolean outOfDate);

    boolean checkInterception(InterceptionRequest request);

    Flowable<UserEntryPair> getUserUpdates();

    Observable<com.bytedance.android.live.base.model.user.CurrentUser> observeUserChanges();

    Observable<ActionResult> observeFollowEvents(long userId);

    Observable<ActionResult> getFollowEvents();

    @Override
    default Observable<com.bytedance.android.live.base.model.user.CurrentUser> observeUpdate() {
        return observeUserChanges();
    }

    /** A follow result from elsewhere (a page) updates the kept user and reaches the follow events. */
    @Override
    default void syncFollowStatus(ActionResult result) {
        if (result != null) {
            onFollowStatusChanged(result);
        }
    }
}
