/*
 * Presenter for the welfare lucky box in a live room. onLoad reads the room and tracking
 * parameters and builds enterKey. It fetches lucky-box state at most once per UTC calendar day,
 * unless the entry source is "event_welfare", and hands the results to RedPacketDetailFetcher.
 * runAfterTaskDone runs a callback at once when today's task is already done. Otherwise it asks
 * the server to record the task and passes the callback to the result and error consumers.
 * luckyBoxState is cleared on unload, and runAfterTaskDone does nothing while it is missing.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.filter.EventFilter;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.NearbyDrawerManager;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.welfare.response.RedPacketInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.HashMap;

public final class WelfareLuckyBoxPresenter extends BasePresenter<WelfareLuckyBoxPresenter.IView> {

    public static ChangeQuickRedirect redirect;

    public interface IView extends IWidget {
        void onLuckyBoxReady();
    }

    /**
     * Taken from the data center's "data_room" entry in onLoad.
     */
    Room room;

    /**
     * enterFrom merge + "-" + enterMethod
     */
    private String enterKey;
    /**
     * The enter_from_merge tracking parameter, or an empty string when absent. The value
     * "event_welfare" bypasses the daily fetch limit.
     */
    private String enterFrom;

    /**
     * Read by runAfterTaskDone; set to null in onUnload.
     */
    public LuckyBoxState luckyBoxState;

    @Override
    public final void onUnload() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 39264).isSupported) {
            return;
        }
        // Cleared before the base unload runs.
        luckyBoxState = null;
        super.onUnload();
    }

    /**
     * Integer division gives whole days since 1970-01-01 UTC, e.g. 90,000,000 ms gives day 1.
     */
    private static long toEpochDay(final long epochMilliSecond) {
        return epochMilliSecond / 86400000L;
    }

    @Override
    public final void onLoad(IView iView) {
        if (PatchProxy.proxy(new Object[]{iView}, this, redirect, false, 39259).isSupported) {
            return;
        }
        super.onLoad(iView);
        this.room = (Room) this.dataCenter.get("data_room");
        EventFilter reportBuilder = EventTracker.getInstance().getFilter(ReportBuilder.class);
        String enterFromTemp = "";
        // Missing parameters fall back to an empty string, so only enter_method "click" gives
        // enterKey "-click".
        if (reportBuilder.getParams().containsKey("enter_from_merge")) {
            enterFromTemp = reportBuilder.getParams().get("enter_from_merge");
        }
        enterFrom = enterFromTemp;
        String enterMethodTemp = "";
        if (reportBuilder.getParams().containsKey("enter_method")) {
            enterMethodTemp = reportBuilder.getParams().get("enter_method");
        }

        enterKey = enterFrom + "-" + enterMethodTemp;

        //一天pull 一次红包
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 39275).isSupported) {
            // A patch handling this step skips both the fetch and the update of the stored fetch
            // time.
            return;
        }
        if (!"event_welfare".equals(this.enterFrom)) {
            long currentTime = System.currentTimeMillis();
            // The time of the previous fetch is read from a stored property.
            long lastFetchTime = LivePluginProperties.LAST_LUCKY_STATE_FETCH_TIME.getValue().longValue();
            boolean isSameDay = true;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(currentTime), new Long(lastFetchTime)}, null, redirect, true, 39273);
            if (result.isSupported) {
                isSameDay = (Boolean) result.result;
            } else {
                long diff = currentTime - lastFetchTime;
                // A gap of a full day or more in either direction always counts as a new day.
                // Otherwise the UTC epoch days are compared. For example, 23:00 on day 100 and
                // 01:00 on day 101 are only two hours apart but differ in day, so the fetch goes
                // ahead.
                if (diff >= 86400000L || diff <= -86400000L || toEpochDay(currentTime) != toEpochDay(lastFetchTime)) {
                    isSameDay = false;
                }
            }
            if (isSameDay) {
                return;
            }
        }
        // The time is saved before the request is made, so a later onLoad on the same day skips
        // the fetch whatever the outcome. The fetch is filtered by ResponseDataPredicate and tied
        // to this presenter's lifetime through autoDispose.
        LivePluginProperties.LAST_LUCKY_STATE_FETCH_TIME.setValue(Long.valueOf(System.currentTimeMillis()));

        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(WelfareRedPacketService.class).fetchLuckyState(this.enterKey).filter(ResponseDataPredicate.INSTANCE).compose(RxUtils.createSubject()).as(this.autoDispose())).subscribe(new RedPacketDetailFetcher(this), TimingErrorLogger.INSTANCE);
    }

    /**
     * Fixed name for this presenter.
     */
    public final String getPresenterName() {
        return "WelfareLuckyBoxPresenter";
    }

    public final void runAfterTaskDone(final Runnable runnable) {
        boolean taskDoneToday = true;
        if (PatchProxy.proxy(new Object[]{runnable}, this, redirect, false, 39262).isSupported) {
            return;
        }
        // Without loaded state, the callback is not run and no request is made.
        if (this.luckyBoxState == null || this.luckyBoxState.state == null) {
            return;
        }
        // Today's task counts as done only when taskDone is set and taskDoneTime falls on the same
        // day as now, as judged by WelfareDateUtils.
        RedPacketInfo info = this.luckyBoxState.state;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], info, RedPacketInfo.redirect, false, 39310);
        if (result.isSupported) {
            taskDoneToday = (Boolean) result.result;
        } else if (!info.taskDone || !WelfareDateUtils.isSameDay(info.taskDoneTime, System.currentTimeMillis())) {
            taskDoneToday = false;
        }
        // 今日任务已完成时直接执行
        if (taskDoneToday) {
            // A null runnable is allowed and simply skipped.
            if (runnable != null) {
                runnable.run();
                return;
            }
            return;
        }
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(WelfareRedPacketService.class).fetchRedPacketComplete("https://welfare.example/v1/task/done/live").filter(NonNullStatePredicate.INSTANCE).compose(RxUtils.createSubject()).as(this.autoDispose()))
                .subscribe(new UpdateStateConsumer(this, runnable), new UploadErrorConsumer(this, runnable));
    }

    /**
     * Logs the click event with an empty parameter map, adding ReportBuilder, EventPageInfo and
     * Room.class as extra log objects.
     */
    public final void trackPacketClick() {
        HashMap<String, String> hashMap = new HashMap<>();
        EventTracker.getInstance().sendLog("livesdk_eventwelfarepacket_click", hashMap, new Object[]{new ReportBuilder(), new EventPageInfo(), Room.class});
    }

    /** Tells the task server that the viewer opened the box from this entrance (its answer is not read). */
    public final void sendShark() {
        ((AutoDisposeObservable) ApiServiceProvider.getInstance().getService(WelfareRedPacketService.class).postShark(this.enterKey)
                .compose(RxUtils.createSubject()).as(this.autoDispose())).subscribe(NoOpConsumer.INSTANCE, EmptyConsumer.INSTANCE);
    }

    /**
     * Logs the show event in the same form as the click event.
     */
    public final void trackPacketShow() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 39265).isSupported) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        EventTracker.getInstance().sendLog("livesdk_eventwelfarepacket_show", hashMap, new Object[]{new ReportBuilder(), new EventPageInfo(), Room.class});
    }

    /**
     * Holds the fetched red-packet state and a data observable. The shown flag and refresh key are
     * static and therefore shared by every instance.
     */
    public static final class LuckyBoxState {

        public static ChangeQuickRedirect redirect;

        public RedPacketInfo state;
        public Observable<Integer> dataObservable;

        private static boolean shown = false;
        private static int lastRefreshKey = 0;

        /**
         * Sets the flag for all instances until the owner hash next changes.
         */
        public static void markShown() {
            shown = true;
        }

        // ownerHash变化时重置展示状态
        public final boolean isEnabled() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 39258);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // When ownerHash differs from the last seen key, the shown flag resets. For example,
            // with the key at 0 and a hash of 42, the key becomes 42 and false is returned; after
            // markShown, true is returned until the hash changes. An initial hash of 0 triggers no
            // reset.
            int dbgHash = NearbyDrawerManager.getInstance().ownerHash;
            if (lastRefreshKey != dbgHash) {
                lastRefreshKey = dbgHash;
                shown = false;
            }
            return shown;
        }
    }
}
