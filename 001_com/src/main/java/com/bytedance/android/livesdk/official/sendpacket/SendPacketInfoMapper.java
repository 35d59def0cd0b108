/*
 * Unwraps an ApiResponse2 to its data field as a SendPacketInfo, unless the PatchProxy hook
 * answers first.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public final class SendPacketInfoMapper implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SendPacketInfoMapper() {
    }

    /**
     * Shared stateless instance; the private constructor makes this the only one.
     */
    static final Function INSTANCE = new SendPacketInfoMapper();

    @Override
    public final Object apply(Object response) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 36139);
        if (patchProxy.isSupported) {
            return patchProxy.result;
        }
        // An argument that is not an ApiResponse2, or data of another type, throws
        // ClassCastException here.
        return (SendPacketInfo) ((ApiResponse2) response).data;
    }
}
