/*
 * A shared, stateless function that unwraps a BaseResponse2 to its data as a User. The private
 * constructor leaves INSTANCE as the only instance.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class UserHonorExtractor implements Function {
    public static ChangeQuickRedirect patchRedirect;

    static final Function INSTANCE = new UserHonorExtractor();

    private UserHonorExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31637);
        // Data that is not a User throws ClassCastException, and null data yields null.
        return proxy.isSupported ? proxy.result : (User) ((BaseResponse2) obj).data;
    }
}
