/*
 * Error handler for the request chain in OfficialSendPacketWidget.onLoad. It puts the Throwable's
 * toString() under error_msg in a JSON object and reports it as event
 * ttlive_dtask_udpate_official_all with the value 1. It then writes a debug log entry.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class ErrorReportConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Keeps no state, so one shared instance is used; onLoad passes it as the second argument to
     * subscribe, the error handler.
     */
    static final Consumer instance = new ErrorReportConsumer();

    private ErrorReportConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36137).isSupported) {
            Throwable th = (Throwable) obj;
            if (!PatchProxy.proxy(new Object[]{th}, null, OfficialSendPacketWidget.patchRedirect, true, 36147).isSupported) {
                JSONObject jSONObject = new JSONObject();
                JsonUtils.putString(jSONObject, "error_msg", th.toString());
                EventReporter.report("ttlive_dtask_udpate_official_all", 1, jSONObject);
                Logger.debug();
            }
        }
    }
}
