/*
 * Reports each error it gets as a "ttlive_welfare_red_packet_timing" event, with error code 1 and
 * the throwable's toString text as the message. Nothing is rethrown.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class TimingErrorLogger implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One shared stateless instance; the private constructor stops others from being made.
     */
    static final Consumer INSTANCE = new TimingErrorLogger();

    private TimingErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39251).isSupported) {
            Throwable throwable = (Throwable) obj;
            // A supported static hook on WelfareLuckyBoxPresenter replaces the whole report. A
            // null throwable would fail at toString.
            if (!PatchProxy.proxy(new Object[]{throwable}, null, WelfareLuckyBoxPresenter.redirect, true, 39266).isSupported) {
                JSONObject object = new JSONObject();
                JsonUtils.putLong(object, "error_code", 1L);
                JsonUtils.putString(object, "error_msg", throwable.toString());
                EventReporter.report("ttlive_welfare_red_packet_timing", 1, object);
            }
        }
    }
}
