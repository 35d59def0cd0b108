/*
 * Rx error handler bound to a presenter and a Runnable: it reports the throwable as a
 * ttlive_activityk_upload event with error_code 1 and its toString as error_msg, and shows a toast
 * from a fixed string resource only when the presenter still has task state and a callback was
 * given.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class UploadErrorLogger implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActivityKTaskPresenter presenter;
    /**
     * Used only to decide whether to toast; it is never run here.
     */
    private final Runnable callback;

    UploadErrorLogger(ActivityKTaskPresenter activityKTaskPresenter, Runnable runnable) {
        this.presenter = activityKTaskPresenter;
        this.callback = runnable;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17408).isSupported) {
            return;
        }
        ActivityKTaskPresenter presenter = this.presenter;
        Runnable callback = this.callback;
        Throwable throwable = (Throwable) obj;
        // A supported result from the presenter's redirect skips both the report and the toast.
        if (!PatchProxy.proxy(new Object[] {callback, throwable}, presenter, ActivityKTaskPresenter.patchRedirect, false, 17429).isSupported) {
            JSONObject object = new JSONObject();
            JsonUtils.put(object, "error_code", 1L);
            JsonUtils.put(object, "error_msg", throwable.toString());
            EventReporter.report("ttlive_activityk_upload", 1, object);
            if (presenter.taskState != null && callback != null) {
                ToastUtils.show(2131570227);
            }
        }
    }
}
