/*
 * Resumes a follow or unfollow after the login dialog succeeds. It holds the ActionResult,
 * context, enterFrom and source that UserActionMethod.follow had when it found the user logged
 * out, and calls follow again with them. If the user now counts as logged in, that second call
 * sends the request; otherwise it opens the login dialog again.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import android.content.Context;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LoginSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserActionMethod method;
    private final ActionResult result;
    private final Context context;
    private final String enterFrom;
    private final String source;

    LoginSuccessConsumer(UserActionMethod method, ActionResult result, Context context, String enterFrom, String source) {
        this.method = method;
        this.result = result;
        this.context = context;
        this.enterFrom = enterFrom;
        this.source = source;
    }

    @Override
    public final void accept(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 32137).isSupported) {
            return;
        }
        UserActionMethod method = this.method;
        CurrentUser user = (CurrentUser) object;
        // The emitted CurrentUser goes only to the PatchProxy check; the ids for the request come
        // from the stored ActionResult.
        if (!PatchProxy.proxy(new Object[]{this.result, this.context, this.enterFrom, this.source, user}, method, UserActionMethod.changeQuickRedirect, false, 32146).isSupported) {
            method.follow(this.result, this.context, this.enterFrom, this.source);
        }
    }
}
