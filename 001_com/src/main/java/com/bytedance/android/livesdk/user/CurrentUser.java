package com.bytedance.android.livesdk.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.UserModel;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.HashMap;

/**
 * The signed-in user of the live SDK as the rest of the SDK asks for it (UserHostService.user()):
 * who it is, whether anyone is signed in, signing in through the host, and looking users up. The
 * several names that callers use for one question answer alike (isLogin and isLoggedIn,
 * getCurrentUserId, getUserId and getId...). Implemented by UserCenterImpl.
 */
public interface CurrentUser extends UserCenter {
    com.bytedance.android.live.base.model.user.CurrentUser getCurUser();

    Observable<com.bytedance.android.live.base.model.user.CurrentUser> login(Context context, LoginDialogBuilder loginDialogBuilder);

    boolean isLoggedIn();

    long getUserId();

    boolean isAdmin();

    /** Whether the user may manage guests as an admin in the current link mode. */
    boolean canAdminOperate();

    /** Whether the user may invite viewers to link for the anchor: an admin who may manage guests. */
    default boolean hasInvitePermission() {
        return canAdminOperate();
    }

    /** Whether a user on a seat of the voice link may move to another seat: no seat moves here. */
    default boolean isSeatSwitchable() {
        return false;
    }

    Single<com.bytedance.android.live.base.model.user.CurrentUser> fetchCurUser();

    Single<BaseResponse2<User, User.UserExtra>> queryUser(long userId, String secUserId);

    Single<BaseResponse2<User, User.UserExtra>> queryUserByParams(HashMap<String, String> queryParams);

    /** The kept secUid of a user, null when that user was not seen yet. */
    String getSecUid2(long userId);

    /** Whether this user has {@code role} in the room now: INTERACT while linked with the anchor (the viewer's link state 2). */
    default boolean isRole(UserRole role) {
        return role == UserRole.INTERACT
                && Integer.valueOf(2).equals(com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState.inst().value);
    }

    /** The signed-in user's id, under the host account's name for it. */
    default long getCurUserId() {
        return getCurrentUserId();
    }
    /** The user's id in the host's encrypted form (the sec uid). */
    default String getEncryptedUserId(long userId) {
        return getSecUid2(userId);
    }

    /** The identity the live server knows a user by in a certification: the user's kept secUid. */
    default String getUserIdentity(long userId) {
        return getSecUid2(userId);
    }

    /** The signed-in user; for a guest the empty user (id 0), as the user center keeps it, never null. */
    default com.bytedance.android.live.base.model.user.CurrentUser getCurrentUser() {
        com.bytedance.android.live.base.model.user.CurrentUser user = getCurUser();
        return user != null ? user : new EmptyUser();
    }

    /** The user's changes (signing in and out, a new profile); a user service that tells none gives no item. */
    default Observable<com.bytedance.android.live.base.model.user.CurrentUser> observeUpdate() {
        return Observable.empty();
    }

    /** The follow results told with {@link #syncFollowStatus}, for every user module. */
    io.reactivex.subjects.Subject<ActionResult> FOLLOW_RESULTS = io.reactivex.subjects.PublishSubject.<ActionResult>create().toSerialized();

    /** The follow results about user {@code userId} told to the user module (a page's follow, say). */
    default Observable<ActionResult> observeFollowEvents(long userId) {
        return FOLLOW_RESULTS.filter(result -> result.userId == userId);
    }

    /** Every follow result told to the user module (see {@link #syncFollowStatus}). */
    default Observable<ActionResult> followChanges() {
        return FOLLOW_RESULTS.hide();
    }

    /** Tells the user module a follow result that came from elsewhere (a page): its observers learn it. */
    default void syncFollowStatus(ActionResult result) {
        if (result != null) {
            FOLLOW_RESULTS.onNext(result);
        }
    }

    /**
     * Follows the request's user through the live server, as the signed-in user; the result's follow
     * status is 0 (none), 1 (following) or 2 (each other).
     */
    default Observable<ActionResult> follow(FollowRequest request) {
        com.bytedance.android.live.base.model.user.CurrentUser me = getCurUser();
        return ApiServiceProvider.getInstance().getService(FollowApi.class)
                .follow(1, request.userId, request.roomId, me == null ? null : me.getSecUid(), request.secUserId, new HashMap<>())
                .map(response -> {
                    ActionResult result = new ActionResult();
                    int status = response.data == null ? 0 : response.data.followStatus;
                    result.followStatus = status == 1 || status == 2 ? status : 0;
                    result.userId = request.userId;
                    result.roomId = request.roomId;
                    return result;
                });
    }

    /** Unfollows the request's user through the live server, as the signed-in user (status 0 after it). */
    default Observable<ActionResult> unfollow(UnfollowRequest request) {
        com.bytedance.android.live.base.model.user.CurrentUser me = getCurUser();
        return ApiServiceProvider.getInstance().getService(FollowApi.class)
                .unfollow(0, me == null ? null : me.getSecUid(), request.userId, null, request.roomId)
                .map(response -> {
                    ActionResult result = new ActionResult();
                    result.followStatus = response.data == null ? 0 : response.data.followStatus;
                    result.userId = request.userId;
                    result.roomId = request.roomId;
                    return result;
                });
    }

    /**
     * Follows or unfollows the request's user through the live server, as the signed-in user; an
     * unfollow asks the server for the status it leaves (0 none).
     */
    default Observable<ActionResult> changeFollowStatus(FollowRequestInfo request) {
        if (request.follow) {
            return follow(request);
        }
        com.bytedance.android.live.base.model.user.CurrentUser me = getCurUser();
        return ApiServiceProvider.getInstance().getService(FollowApi.class)
                .unfollow(request.followStatus, me == null ? null : me.getSecUid(), request.userId, request.secUserId, request.roomId)
                .map(response -> {
                    ActionResult result = new ActionResult();
                    result.followStatus = response.data == null ? request.followStatus : response.data.followStatus;
                    result.userId = request.userId;
                    result.roomId = request.roomId;
                    result.fromLabel = request.fromLabel;
                    return result;
                });
    }

    /**
     * Asks the user to confirm an unfollow ({@code title}): confirming runs {@code confirm},
     * anything else {@code cancel}.
     */
    default void showUnfollowDialog(String title, DialogInterface.OnClickListener confirm, Context context, String fromLabel,
                                    String enterMethod, long userId, boolean fromRoom, DialogInterface.OnCancelListener cancel) {
        new AlertDialog.Builder(context)
                .setMessage(title)
                .setPositiveButton(R.string.ttlive_anchor_options_tab_bottom_followed, confirm)
                .setNegativeButton(R.string.ttlive_prompt_cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(cancel)
                .show();
    }

    default boolean isLogin() {
        return isLoggedIn();
    }

    /** Whether {@code feature} is stopped for want of a sign-in: no one is signed in. */
    default boolean isInterceptedByLogin(LoginFeature feature) {
        return !isLogin();
    }

    /** A host of the link: an admin who may manage its guests (canAdminOperate). */
    default boolean isHost() {
        return canAdminOperate();
    }

    /** Whether the signed-in user is an anchor: one with a live room of their own. */
    default boolean isAnchorUser() {
        com.bytedance.android.live.base.model.user.CurrentUser me = getCurUser();
        return me != null && me.getLiveRoomId() != 0;
    }

    default long getCurrentUserId() {
        return getUserId();
    }

    default long currentUserId() {
        return getUserId();
    }

    /** The id of a recent contact of the host's chat. */
    default String getUserId(UserModel contact) {
        return contact.idStr;
    }

    default long getId() {
        return getUserId();
    }

    /** Whether the user may take part in a live (a scene banner's dialog asks it): a signed-in user. */
    default boolean hasLivePermission() {
        return isLoggedIn();
    }

    default boolean hasManagePermission() {
        return canAdminOperate();
    }

    default Single<com.bytedance.android.live.base.model.user.CurrentUser> refreshUser() {
        return fetchCurUser();
    }

    /** The signed-in user's profile asked for again ({@link #refreshUser}). */
    default Observable<com.bytedance.android.live.base.model.user.CurrentUser> queryCurrentUserInfo() {
        return refreshUser().toObservable();
    }

    default Single<BaseResponse2<User, User.UserExtra>> queryUser(HashMap<String, String> queryParams) {
        return queryUserByParams(queryParams);
    }

    default String getSecUserId(long userId) {
        return getSecUid2(userId);
    }
}
