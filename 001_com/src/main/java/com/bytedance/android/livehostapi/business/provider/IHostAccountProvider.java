package com.bytedance.android.livehostapi.business.provider;

import android.content.Context;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;

import io.reactivex.Observable;

/**
 * The host's account as the host service hands it out (its wallet, for the Douyin host). Whether
 * anyone is signed in, and who, answer through the signed-in user that the host registered.
 */
public interface IHostAccountProvider {
    default boolean isLogin() {
        CurrentUser user = ServiceManager.getService(CurrentUser.class);
        return user != null && user.isLogin();
    }

    default long getCurrentUserId() {
        CurrentUser user = ServiceManager.getService(CurrentUser.class);
        return user == null ? 0L : user.getCurrentUserId();
    }

    /** Asks the host to sign the user in; the signed-in user once it is done. */
    default Observable<com.bytedance.android.live.base.model.user.CurrentUser> showLoginDialog(Context context, LoginDialogBuilder builder) {
        CurrentUser user = ServiceManager.getService(CurrentUser.class);
        return user == null ? Observable.empty() : user.login(context, builder);
    }
}
