/*
 * Runs a lucky-box task for a live room. On attach it reads the room and the anchor flag from the
 * data center and builds an enter tag from the page event node. For a viewer who is not the anchor
 * and is not known to be logged out, it then requests the task info, unless the stored request
 * time falls on today and the entry was not the merged activity page. TaskState holds the box info
 * and a countdown stream, which the attached IView renders. completeTask either runs the caller's
 * action at once, when the box was already completed today, or first sends a completion request.
 * Most methods start with a redirect hook that replaces the body when it reports the call as
 * supported.
 */
package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.activityk.task.LuckyBoxInfo;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public final class ActivityKTaskPresenter extends BasePresenter<ActivityKTaskPresenter.IView> {
    public static ChangeQuickRedirect patchRedirect;
    private Room room;
    /**
     * Cleared by detachView; every reader here checks both it and its luckyBox for null before
     * use.
     */
    public TaskState taskState;

    private boolean isAnchor;
    private String enterFrom;

    /**
     * Formatted as 'enterFrom-enterMethod'; sent with the task info request.
     */
    private String enterTag = "";

    public interface IView extends IWidget {
        void refresh();
    }

    /**
     * Shared with the widget, which reads luckyBox to choose a view state and subscribes to
     * countdown while the box counts down.
     */
    public static final class TaskState {

        public static ChangeQuickRedirect patchRedirect;

        public LuckyBoxInfo luckyBox;
        public Observable<Integer> countdown;

        /**
         * Returns true when the stored lucky-box animation time falls on today, so the widget
         * shows the box without animating; otherwise it clears the stored time to 0 and returns
         * false. Example: after markShown at 09:00, a refresh at 18:00 the same day gets true,
         * while a refresh the next day gets false and the animation plays again.
         */
        public final boolean isExpired() {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17413);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (DateUtils.isSameDay(System.currentTimeMillis(), LivePluginProperties.LUCKY_BOX_ANIMATION_TIME.getValue().longValue())) {
                return true;
            }
            LivePluginProperties.LUCKY_BOX_ANIMATION_TIME.setValue(0L);
            return false;
        }

        /**
         * Records now as the animation time; the widget calls it when the entry animation ends,
         * which makes isExpired return true for the rest of that day.
         */
        public final void markShown() {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17412).isSupported) {
                return;
            }
            LivePluginProperties.LUCKY_BOX_ANIMATION_TIME.setValue(Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * runnable may be null; with no task state or no box the call does nothing.
     */
    public final void completeTask(Runnable runnable) {
        boolean completedToday = true;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 17420).isSupported) {
            return;
        }
        if (taskState == null || taskState.luckyBox == null) {
            return;
        }
        LuckyBoxInfo luckyBox = taskState.luckyBox;
        // Already completed today: no completion request is needed
        PatchProxyResult result = PatchProxy.proxy(new Object[0], luckyBox, LuckyBoxInfo.patchRedirect, false, 17467);
        if (result.isSupported) {
            completedToday = (Boolean) result.result;
        } else if (!luckyBox.completed || !DateUtils.isSameDay(luckyBox.completeTime, System.currentTimeMillis())) {
            completedToday = false;
        }
        // When not completed today, the code below sends the completion request; the response is
        // filtered for non-null, scheduled through RxUtils, tied to the view through autoDispose,
        // and the runnable goes to both the success and the error consumer.
        if (completedToday) {
            // With a runnable, the action runs first and the click is reported after it; with
            // none, nothing happens, since no request is needed.
            if (runnable != null) {
                runnable.run();
                reportReceivedMoneyClick();
                return;
            }
            return;
        }
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(ActivityKTaskService.class).fetchTaskComplete("https://task-service.example/v1/task/done/live")
                .filter(NonNullPredicate.INSTANCE)
                .compose(RxUtils.createSubject())
                .as(autoDispose())).subscribe(new TaskClaimConsumer(this, runnable), new UploadErrorLogger(this, runnable));
    }

    @Override
    public final void detachView() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17422).isSupported) {
            return;
        }
        // Clearing the state before detaching makes later completeTask calls return early and
        // reportReceivedMoneyClick send no received_type.
        taskState = null;
        super.detachView();
    }

    @Override
    public final void attachView(IView iView) {
        CurrentUser user;
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{iView}, this, changeQuickRedirect, false, 17414).isSupported) {
            return;
        }
        super.attachView(iView);
        // Room and anchor flag are read only when a data center is set; otherwise isAnchor stays
        // false.
        if (this.dataCenter != null) {
            this.room = (Room) this.dataCenter.get("data_room");
            this.isAnchor = (Boolean) this.dataCenter.get("data_is_anchor");
        }
        EventNode anchor = EventTracker.getInstance().getEventNode(EventPageInfo.class);
        if (anchor != null) {
            // Builds enterTag as enterFrom-enterMethod, using empty parts for missing keys:
            // enter_from_merge "a" with no enter_method gives "a-". With no page node, enterTag
            // stays empty and enterFrom stays null.
            this.enterFrom = anchor.getParamMap().containsKey("enter_from_merge") ? anchor.getParamMap().get("enter_from_merge") : "";
            String defaultEnterMethod = "";
            String enterMethod = anchor.getParamMap().containsKey("enter_method") ? anchor.getParamMap().get("enter_method") : defaultEnterMethod;
            StringBuilder sb = new StringBuilder();
            sb.append(this.enterFrom);
            sb.append("-");
            sb.append(enterMethod);
            this.enterTag = sb.toString();
        }
        // The request goes ahead when the user service or its user is absent, or when the user is
        // logged in; only a user known to be logged out gets no request.
        if (ServiceManager.getService(UserHostService.class) == null || (user = ServiceManager.getService(UserHostService.class).user()) == null || user.isLogin()) {
            if (!this.isAnchor) {
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                // Entering from live_merge_activity always requests; any other entry requests only
                // when the stored request time is not today. The stored time is reset to 0 just
                // before the request is sent.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 17436).isSupported && ("live_merge_activity".equals(this.enterFrom) || !DateUtils.isSameDay(System.currentTimeMillis(), LivePluginProperties.LUCKY_BOX_TASK_REQUEST_TIME.getValue().longValue()))) {
                    LivePluginProperties.LUCKY_BOX_TASK_REQUEST_TIME.setValue(0L);
                    ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(ActivityKTaskService.class).fetchTaskInfo(this.enterTag)
                            .filter(ResponseDataPredicate.INSTANCE)
                            .compose(RxUtils.createSubject())
                            .as(autoDispose())).subscribe(new TaskDetailFetcher(this), TimingErrorLogger.INSTANCE);
                }
            }
        }
    }

    /** A claim that was asked for a click is answered: the click is reported. */
    public final void onClaimFinished() {
        reportReceivedMoneyClick();
    }

    /**
     * Logs the countdown-show event; the widget calls it on every handleTaskState that has a box,
     * whatever state the box is in.
     */
    public final void reportCountdownShow() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17423).isSupported) {
            return;
        }
        EventTracker.getInstance().sendLog("livesdk_countdown_show", new HashMap(), new Object[]{new EventPageInfo(), new ReportBuilder(), Room.class});
    }

    /**
     * received_type is added only when a box is present; otherwise the event still goes out with
     * an empty map.
     */
    public final void reportReceivedMoneyClick() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17426).isSupported) {
            return;
        }
        Map hashMap = new HashMap();
        if (!(this.taskState == null || this.taskState.luckyBox == null)) {
            hashMap.put("received_type", String.valueOf(this.taskState.luckyBox.receivedType));
        }
        EventTracker.getInstance().sendLog("livesdk_received_money_click", hashMap, new Object[]{new EventPageInfo(), new ReportBuilder(), Room.class});
    }

    @Override
    public final String getTag() {
        return "ActivitykLuckyBoxPresenter";
    }
}
