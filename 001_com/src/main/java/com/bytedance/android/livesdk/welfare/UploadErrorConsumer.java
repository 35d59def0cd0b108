/*
 * Handles a failed upload. It reports a "ttlive_welfare_red_packet_upload" event with error code 1
 * and the throwable's text, then runs the optional callback.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class UploadErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Runs after the report and may be null.
     */
    private final Runnable callback;
    private final WelfareLuckyBoxPresenter presenter;

    UploadErrorConsumer(WelfareLuckyBoxPresenter welfareLuckyBoxPresenter, Runnable runnable) {
        this.presenter = welfareLuckyBoxPresenter;
        this.callback = runnable;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39254).isSupported) {
            WelfareLuckyBoxPresenter welfareLuckyBoxPresenter = this.presenter;
            Runnable runnable = this.callback;
            Throwable throwable = (Throwable) obj;
            // Once the hooks pass, the report is sent in every case, even when the presenter has
            // no lucky box state.
            if (!PatchProxy.proxy(new Object[]{runnable, throwable}, welfareLuckyBoxPresenter, WelfareLuckyBoxPresenter.redirect, false, 39272).isSupported) {
                JSONObject object = new JSONObject();
                JsonUtils.putLong(object, "error_code", 1L);
                JsonUtils.putString(object, "error_msg", throwable.toString());
                EventReporter.report("ttlive_welfare_red_packet_upload", 1, object);
                // Unlike the report, the callback needs a lucky box state to exist; with none it
                // is skipped. This consumer never touches the packet info's upload flag.
                if (welfareLuckyBoxPresenter.luckyBoxState != null && runnable != null) {
                    runnable.run();
                }
            }
        }
    }
}
