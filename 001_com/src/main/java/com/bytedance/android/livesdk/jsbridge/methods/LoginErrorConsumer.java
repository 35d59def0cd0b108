/*
 * Rx error callback for the login dialog that UserActionMethod.follow opens for a logged-out user.
 * A failed login finishes the JS call through finishWithFailure with the Throwable, rather than
 * with the JSON reply that finishWithError builds.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LoginErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;

    LoginErrorConsumer(UserActionMethod method) {
        this.method = method;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32138).isSupported) {
            return;
        }
        this.method.finishWithFailure((Throwable) object);
    }
}
