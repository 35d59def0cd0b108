/*
 * Extracts the User from a BaseResponse2 for an Rx map step; the private constructor leaves
 * INSTANCE as the single instance shared by all callers.
 */
package com.bytedance.android.livesdk.microom;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserFromResponseMapper implements Function<Object, User> {

    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function<Object, User> INSTANCE = new UserFromResponseMapper();

    private UserFromResponseMapper() {
    }

    public final User apply(Object it) {
        ChangeQuickRedirect changeQuickRedirect = UserFromResponseMapper.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 35314);
        // Unless patched, it casts twice, so an input that is not a BaseResponse2 fails with
        // ClassCastException.
        return proxy.isSupported ? (User) proxy.result : (User) ((BaseResponse2) it).data;
    }
}
