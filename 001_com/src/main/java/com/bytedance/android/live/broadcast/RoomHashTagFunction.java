/*
 * Stateless Rx mapping function. It passes each ApiResponse2 to BroadcastService's hashtag-update
 * helper and emits whatever that returns; when a patch redirect claims the call, it emits the
 * patch's result instead.
 */
package com.bytedance.android.live.broadcast;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class RoomHashTagFunction implements Function {
    public static ChangeQuickRedirect redirect;

    private RoomHashTagFunction() {}
    static final Function INSTANCE = new RoomHashTagFunction();

    @Override
    public final Object apply(Object obj) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {obj}, this, redirect, false, 252);
        if (result.isSupported) {
            return result.result;
        }
        // Input that is not an ApiResponse2 throws ClassCastException. Since apply declares throws
        // Exception, anything the helper throws goes to the Rx stream as an error.
        return BroadcastService._lambda$updateBroadcastRoomHashTag$0$BroadcastService(((ApiResponse2) obj));
    }
}
