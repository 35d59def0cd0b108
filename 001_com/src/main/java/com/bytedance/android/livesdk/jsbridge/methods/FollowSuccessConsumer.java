/*
 * Rx success callback for the unfollow request built with FollowRequest.unfollowBuilder in
 * UserActionMethod.follow. The emitted ActionResult only goes to PatchProxy, and the page is told
 * of success through finishWithSuccess with nothing from the response.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FollowSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;

    FollowSuccessConsumer(UserActionMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32141).isSupported) {
            return;
        }
        UserActionMethod method = this.method;
        ActionResult result = (ActionResult) object;
        // This redirect check uses UserActionMethod's own redirect field, separate from this
        // class's check above.
        if (!PatchProxy.proxy(new Object[]{result}, method, UserActionMethod.changeQuickRedirect, false, 32150).isSupported) {
            method.finishWithSuccess();
        }
    }
}
