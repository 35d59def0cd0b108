/*
 * Consumer for a lucky-box detail response: unless the box reports completed, it requests the task
 * state through ActivityKTaskService, filters out null results, binds the subscription to the
 * presenter's lifetime with autoDispose, and hands each result with the original response to
 * TaskResultConsumer, routing errors to DetailErrorLogger.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.activityk.task.LuckyBoxInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TaskDetailFetcher implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActivityKTaskPresenter presenter;

    TaskDetailFetcher(ActivityKTaskPresenter activityKTaskPresenter) {
        this.presenter = activityKTaskPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17404).isSupported) {
            return;
        }
        ActivityKTaskPresenter presenter = this.presenter;
        ApiResponse2 response = (ApiResponse2) obj;
        // Requires response.data to be a non-null LuckyBoxInfo; a completed box ends here with no
        // request.
        if (!PatchProxy.proxy(new Object[] {response}, presenter, ActivityKTaskPresenter.patchRedirect, false, 17419).isSupported
                && !((LuckyBoxInfo) response.data).isCompleted()) {
            ((AutoDisposeObservable) ApiServiceProvider.getInstance().create(ActivityKTaskService.class)
                    .fetchTaskState("https://tasks.example/v1/task/live/detail")
                    .filter(StateResultPredicate.INSTANCE).compose(RxUtils.createSubject()).as(presenter.autoDispose()))
                    .subscribe(new TaskResultConsumer(presenter, response), DetailErrorLogger.INSTANCE);
        }
    }
}
