/*
 * Stateless, shared RxJava Function that unwraps a BaseResponse2 and returns its data field cast
 * to User, unless a Robust patch returns its own result first.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserExtractor implements Function {

    public static ChangeQuickRedirect patchRedirect;

    static final Function INSTANCE = new UserExtractor();

    private UserExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18873);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A null data field comes back as null. Data of another type, or an input that is not a
        // BaseResponse2, throws ClassCastException.
        return (User) ((BaseResponse2) obj).data;
    }
}
