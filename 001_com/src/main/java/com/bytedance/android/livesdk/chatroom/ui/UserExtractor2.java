/*
 * Rx mapping function that takes a BaseResponse2 and returns its data field cast to User, so a
 * request stream can carry on with the user alone.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserExtractor2 implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function INSTANCE = new UserExtractor2();

    private UserExtractor2() {
    }

    @Override
    public final Object apply(Object response) {
        ChangeQuickRedirect changeQuickRedirect = UserExtractor2.changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 22412);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Input that is not a BaseResponse2, or data that is not a User, throws
        // ClassCastException, which RxJava turns into an error on the stream.
        return (User) ((BaseResponse2) response).data;
    }
}
