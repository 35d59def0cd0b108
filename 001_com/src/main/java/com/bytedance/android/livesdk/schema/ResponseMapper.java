/*
 * Stateless RxJava Function that maps each BaseResponse2 through the static
 * RoomActionHandler.mapResponse; one shared instance serves every stream.
 */
package com.bytedance.android.livesdk.schema;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class ResponseMapper implements Function {
    public static ChangeQuickRedirect quickRedirect;
    static final Function INSTANCE = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 38211);
        // A supported PatchProxy result is returned unchanged in place of mapResponse's output.
        return proxy.isSupported ? proxy.result : RoomActionHandler.mapResponse((BaseResponse2) obj);
    }
}
