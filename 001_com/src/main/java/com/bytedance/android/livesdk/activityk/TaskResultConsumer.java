/*
 * Merges a task-state result into the lucky-box detail captured by TaskDetailFetcher and publishes
 * it on the presenter. An acquired reward forces status 2, then the box updates from the
 * task-completed flag. If the presenter has a view, the box becomes taskState.luckyBox, with the
 * TaskState created on first use, and the current time is saved to ACTIVITYK_LAST_TIME when the
 * box asks for it. A per-second countdown is then started or cleared before the view refreshes.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.activityk.task.LuckyBoxInfo;
import com.bytedance.android.livesdk.activityk.task.TaskResponse;
import com.bytedance.android.livesdk.utils.rx.ObservableWrapper;
import com.bytedance.android.livesdk.utils.rx.RxConverters;
import com.bytedance.android.livesdk.utils.RxTimers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class TaskResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ActivityKTaskPresenter presenter;
    /**
     * Detail response whose data is changed in place; that same LuckyBoxInfo object becomes the
     * presenter's lucky box.
     */
    private final ApiResponse2 response;

    TaskResultConsumer(ActivityKTaskPresenter activityKTaskPresenter, ApiResponse2 apiResponse2) {
        this.presenter = activityKTaskPresenter;
        this.response = apiResponse2;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] {obj}, this, changeQuickRedirect, false, 17402).isSupported) {
            return;
        }
        ActivityKTaskPresenter presenter = this.presenter;
        ApiResponse2 response = this.response;
        TaskResponse taskResponse = (TaskResponse) obj;
        if (!PatchProxy.proxy(new Object[] {response, taskResponse}, presenter, ActivityKTaskPresenter.patchRedirect, false, 17430).isSupported
                && taskResponse.getTaskData() != null) {
            // Null task data leaves the detail untouched and the view unrefreshed.
            if (taskResponse.getTaskData().getRewardAcquired()) {
                ((LuckyBoxInfo) response.data).status = 2;
            }
            ((LuckyBoxInfo) response.data).update(taskResponse.getTaskData().getTaskCompleted());
            LuckyBoxInfo data = (LuckyBoxInfo) response.data;
            // Without a view, the detail is still changed above but nothing is stored on the
            // presenter.
            if (!PatchProxy.proxy(new Object[] {data}, presenter, ActivityKTaskPresenter.patchRedirect, false, 17416).isSupported
                    && presenter.getView() != null) {
                if (presenter.taskState == null) {
                    presenter.taskState = new ActivityKTaskPresenter.TaskState();
                }
                if (data.shouldRecordTime()) {
                    LivePluginProperties.ACTIVITYK_LAST_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
                }
                presenter.taskState.luckyBox = data;
                if (data.needCountdown()) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[] {data}, presenter, ActivityKTaskPresenter.patchRedirect, false, 17428);
                    long remaining;
                    if (result.isSupported) {
                        remaining = (Long) result.result;
                    } else {
                        // Example: endTime 1000 and currentTime 940 give 60, so take(61) emits 60
                        // down to 0 with the first value at once; an endTime already past gives 0,
                        // not a negative count.
                        remaining = Math.max(0L, data.endTime - data.currentTime);
                    }
                    // Ticks once per second and emits the seconds left until the countdown reaches zero
                    presenter.taskState.countdown = ((ObservableWrapper) RxTimers.interval(0L, 1L, TimeUnit.SECONDS)
                            .take(1L + remaining).map(new RemainingSecondsMapper(remaining))
                            .observeOn(AndroidSchedulers.mainThread()).as(RxConverters.wrap()))
                            .start();
                } else {
                    // Clears any countdown left from an earlier result.
                    presenter.taskState.countdown = null;
                }
                presenter.getView().refresh();
            }
        }
    }
}
