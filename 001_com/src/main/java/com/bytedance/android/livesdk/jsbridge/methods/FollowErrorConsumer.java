/*
 * Rx error callback for the unfollow request sent from UserActionMethod.follow. It casts the error
 * to Throwable and finishes the JS call through finishWithError, which replies with code 0 plus
 * the error code of an ApiException.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FollowErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;

    FollowErrorConsumer(UserActionMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32142).isSupported) {
            return;
        }
        this.method.finishWithError((Throwable) object);
    }
}
