/*
 * An RxJava mapping function that turns a BaseResponse whose data is a User into that user's live
 * room id as a Long. It holds no state, so the single INSTANCE is shared. The patch hook may
 * supply the result at either of its two checks.
 */
package com.bytedance.android.livesdk.liveroom;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class RoomIdExtractor implements Function {
    public static ChangeQuickRedirect patchRedirect;
    static final Function INSTANCE = new RoomIdExtractor();

    private RoomIdExtractor() {
    }

    @Override
    public final Object apply(Object o) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, patchRedirect2, false, 36801);
        if (result.isSupported) {
            return result.result;
        }
        BaseResponse baseResponse = (BaseResponse) o;
        PatchProxyResult staticResult = PatchProxy.proxy(new Object[]{baseResponse}, null, RoomResponses.patchRedirect, true, 36836);
        if (staticResult.isSupported) {
            return (Long) staticResult.result;
        }
        // A data value that is not a User throws ClassCastException, and a null one throws
        // NullPointerException.
        return ((User) baseResponse.data).getLiveRoomId();
    }
}
