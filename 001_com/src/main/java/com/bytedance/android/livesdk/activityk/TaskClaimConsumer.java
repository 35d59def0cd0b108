/*
 * Success handler for a claim request, bound to a presenter and an optional Runnable. It stores
 * the response's error code on the current lucky box and updates the box with the success flag.
 * When a callback exists, it runs it on success; on failure it clears the task state and refreshes
 * the view, except for error code 10007, and toasts any error tips; in both cases it then calls
 * onClaimFinished.
 */
package com.bytedance.android.livesdk.activityk;

import android.text.TextUtils;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.livesdk.activityk.task.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TaskClaimConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActivityKTaskPresenter presenter;
    private final Runnable callback;

    TaskClaimConsumer(ActivityKTaskPresenter activityKTaskPresenter, Runnable runnable) {
        this.presenter = activityKTaskPresenter;
        this.callback = runnable;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17407).isSupported) {
            return;
        }
        ActivityKTaskPresenter presenter = this.presenter;
        Runnable callback = this.callback;
        ApiResponse response = (ApiResponse) obj;
        if (!PatchProxy.proxy(new Object[] {callback, response}, presenter, ActivityKTaskPresenter.patchRedirect, false, 17431).isSupported) {
            // Missing task state or lucky box skips only this update, not the callback handling
            // below.
            if (presenter.taskState != null && presenter.taskState.luckyBox != null) {
                presenter.taskState.luckyBox.claimCode = response.getErrorCode();
                presenter.taskState.luckyBox.update(response.isSuccess());
            }
            if (callback != null) {
                if (response.isSuccess()) {
                    callback.run();
                } else {
                    // Code 10007 leaves the task state and view as they are; any other failure
                    // drops taskState and refreshes the view.
                    if (response.getErrorCode() != 10007) {
                        if (!PatchProxy.proxy(new Object[0], presenter, ActivityKTaskPresenter.patchRedirect, false, 17415).isSupported) {
                            presenter.taskState = null;
                            if (presenter.getView() != null) {
                                presenter.getView().refresh();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(response.getErrorTips())) {
                        ToastUtils.show(response.getErrorTips());
                    }
                }
                // Runs only when a callback was given, after success and failure alike.
                presenter.onClaimFinished();
            }
        }
    }
}
