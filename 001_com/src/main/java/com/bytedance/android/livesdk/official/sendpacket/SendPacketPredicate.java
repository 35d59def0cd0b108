/*
 * First filter of the send-packet request chain. It delegates to
 * OfficialSendPacketWidget.reportSendPacket, which reports the response and passes it only when
 * data is present and openStatus is true.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Predicate;

public final class SendPacketPredicate implements Predicate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Stateless, so one shared instance serves the chain.
     */
    static final Predicate instance = new SendPacketPredicate();

    private SendPacketPredicate() {
    }

    public final boolean test(Object obj) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36133);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return OfficialSendPacketWidget.reportSendPacket((ApiResponse2) obj);
    }
}
