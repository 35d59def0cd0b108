/*
 * Error handler for the task-state request subscribed in TaskDetailFetcher; it reports the
 * throwable as a ttlive_activityk_detail event, with error_code fixed at 1 and the throwable's
 * toString as error_msg.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class DetailErrorLogger implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no state, so callers share this one instance; the private constructor keeps it the
     * only one.
     */
    static final Consumer INSTANCE = new DetailErrorLogger();

    private DetailErrorLogger() {
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17403).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // A supported result from the check against ActivityKTaskPresenter's redirect skips the
        // report entirely.
        if (!PatchProxy.proxy(new Object[] {throwable}, null, ActivityKTaskPresenter.patchRedirect, true, 17424).isSupported) {
            JSONObject object = new JSONObject();
            JsonUtils.put(object, "error_code", 1L);
            JsonUtils.put(object, "error_msg", throwable.toString());
            EventReporter.report("ttlive_activityk_detail", 1, object);
        }
    }
}
