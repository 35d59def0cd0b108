/*
 * Singleton RxJava Predicate that passes only UserEntryPair items whose entryInfo is
 * UserAccountInfo.Login, so a stream filtered with it emits only login entries.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import com.bytedance.android.live.base.model.user.CurrentUser.UserAccountInfo;
import com.bytedance.android.live.base.model.user.UserEntryPair;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class LoginUserPredicate implements Predicate {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * One shared instance. The constructor is private, so callers use this field.
     */
    static final Predicate INSTANCE = new LoginUserPredicate();

    private LoginUserPredicate() { }

    @Override
    public final boolean test(Object pair) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pair}, this, patchRedirect, false, 23199);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The enum is compared by reference. An item that is not a UserEntryPair fails the cast
        // with ClassCastException.
        return ((UserEntryPair) pair).entryInfo == UserAccountInfo.Login;
    }
}
