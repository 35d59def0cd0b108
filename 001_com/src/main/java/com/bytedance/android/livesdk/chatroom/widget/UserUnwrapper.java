/*
 * Stateless RxJava mapping function, shared through INSTANCE, that turns a BaseResponse2 into the
 * User held in its data field.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserUnwrapper implements Function {
    public static ChangeQuickRedirect changeRedirect;

    static final Function INSTANCE = new UserUnwrapper();

    private UserUnwrapper() {
    }

    @Override
    public final Object apply(Object obj) {
        // A supported PatchProxy result replaces the mapping, and its result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 26348);
        if (result.isSupported) {
            return result.result;
        }
        // The casts throw ClassCastException when the input is not a BaseResponse2 or its data is
        // not a User; a null data field comes through as null.
        return (User) ((BaseResponse2) obj).data;
    }
}
