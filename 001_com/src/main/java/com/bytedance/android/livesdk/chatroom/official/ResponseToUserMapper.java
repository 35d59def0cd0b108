/*
 * Rx mapping function that unwraps a BaseResponse2 and returns its data field as a User. One
 * shared INSTANCE serves all callers.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class ResponseToUserMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    static final Function INSTANCE = new ResponseToUserMapper();

    private ResponseToUserMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19839);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A non-BaseResponse2 input or non-User data throws ClassCastException, and a null input
        // throws NullPointerException. Null data passes through as null.
        return (User) ((BaseResponse2) obj).data;
    }
}
