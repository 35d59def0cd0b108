package com.bytedance.android.livesdk.rank.rankv2.report;

import android.app.Activity;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.FollowRequest;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

/**
 * The rank list's actions on a ranked user.
 */
public final class RankActionsHolder {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Follows the ranked user {@code userId} in {@code room} as the signed-in viewer; the result is told
     * to the user module, so each view of that user learns it. A viewer not signed in is asked to sign
     * in first, and no request is made (null).
     */
    public static Observable<ActionResult> getFollowSingle(Activity activity, Long userId, Room room, DataCenter dataCenter) {
        CurrentUser user = ServiceManager.getService(UserHostService.class).user();
        if (!user.isLogin()) {
            Observable<?> login = user.login(activity, LoginDialogBuilder.builder().setSource("live").setEnterFrom("live_detail").setFromType(0).build());
            if (login != null) {
                login.subscribe(new BaseObserver<>());
            }
            return null;
        }
        if (userId == null) {
            return null;
        }
        FollowRequest request = new FollowRequest();
        request.userId = userId;
        request.roomId = room == null ? 0 : room.getId();
        request.activity = activity;
        request.enterFrom = "live_detail";
        return user.follow(request).doOnNext(user::syncFollowStatus);
    }
}
