/*
 * An Rx mapping function that turns a BaseResponse2 into its User payload. One shared stateless
 * instance serves all callers.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserExtractor implements Function {
    public static ChangeQuickRedirect patchRedirect;
    static final Function extractor = new UserExtractor();

    private UserExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 21141);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // data is cast to User, so a response whose data holds another type throws
        // ClassCastException. A null data is returned as null.
        return (User) ((BaseResponse2) obj).data;
    }
}
