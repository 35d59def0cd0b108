/*
 * Maps a network response to its User payload by casting the input to BaseResponse2 and its data
 * to User, for use in an Rx map step through the shared INSTANCE.
 */
package com.bytedance.android.livesdk.microom;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserFromResponseFunction implements Function<Object, User> {
    public final User apply(Object it) {
        ChangeQuickRedirect changeQuickRedirect = UserFromResponseFunction.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 35358);
        // Any other input type, or data that is not a User, throws ClassCastException.
        return proxy.isSupported ? (User) proxy.result :
                (User) ((BaseResponse2) it).data;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function<Object, User> INSTANCE = new UserFromResponseFunction();

    private UserFromResponseFunction() {
    }
}
