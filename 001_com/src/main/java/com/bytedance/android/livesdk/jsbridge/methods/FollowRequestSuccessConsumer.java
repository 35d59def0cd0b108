/*
 * Rx success callback for the follow request sent when ActionResult.isFollow is true. The emitted
 * ActionResult is used only in the PatchProxy check, and the JS call is finished with
 * finishWithSuccess.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FollowRequestSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;

    FollowRequestSuccessConsumer(UserActionMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32139).isSupported) {
            return;
        }
        UserActionMethod method = this.method;
        ActionResult result = (ActionResult) object;
        // The call finishes as a success only when no redirect on UserActionMethod handles this
        // result.
        if (!PatchProxy.proxy(new Object[]{result}, method, UserActionMethod.changeQuickRedirect, false, 32147).isSupported) {
            method.finishWithSuccess();
        }
    }
}
