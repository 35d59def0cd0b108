/*
 * Rx error callback for the follow request (the isFollow branch of UserActionMethod.follow). The
 * error is cast to Throwable and passed to finishWithError, so the page gets code 0, plus
 * error_code when the cause is an ApiException.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FollowRequestErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;

    FollowRequestErrorConsumer(UserActionMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32140).isSupported) {
            return;
        }
        this.method.finishWithError((Throwable) object);
    }
}
