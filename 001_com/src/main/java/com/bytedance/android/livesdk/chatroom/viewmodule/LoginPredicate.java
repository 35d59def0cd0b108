/*
 * Filters a stream of user entry pairs so that only pairs whose entry info is the Login state
 * pass.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.base.model.user.CurrentUser.UserAccountInfo;
import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class LoginPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    static final Predicate INSTANCE = new LoginPredicate();

    private LoginPredicate() {
    }

    /**
     * Comparing with == is valid because entryInfo is an enum constant. A hook that reports
     * isSupported supplies the Boolean instead, and a null pair throws NullPointerException.
     */
    public final boolean test(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 23372);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ((UserEntryPair) obj).entryInfo == UserAccountInfo.Login;
    }
}
