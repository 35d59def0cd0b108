package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.data.StealTowerResponse;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter;
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget;
import com.bytedance.android.livesdk.utils.rx.IntervalTicker;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * The steal tower of a running PK: its data comes from the server for the PK's channel
 * (LinkPKApi.stealTower; asked again a few times while the tower is not up yet); once up, the
 * seconds left count down on the view and the tower's bar and count, this side's gifts since the
 * tower's start ("data_steal_tower_count", from "data_pk_left_score") count towards its end; at
 * the end the state is finished ("data_steal_tower_state"), and a moment later the tower is taken
 * down.
 */
public class LinkPkStealTowerPresenter extends BasePresenter<LinkPkStealTowerPresenter.IView> {
    public static ChangeQuickRedirect patchRedirect;
    /** How often the tower is asked for again, and after how long; how long a finished tower stays. */
    public static final int MAX_RETRIES = 3;
    public static final long RETRY_SECONDS = 3;
    public static final long FINISH_SECONDS = 3;

    /** The widget: shows the tower, the seconds left, and takes it down. */
    public interface IView extends IWidget {
        void showStealTower(StealTowerResponse.StealTowerInfo info);

        void updateCountdown(int secondsLeft);

        void hideStealTower();

        /** The tower's own panel (its count-down text and bar), once shown. */
        StealTowerView getStealTowerView();
    }

    public interface StealTowerView {
        void setCountdown(int secondsLeft);

        void setProgress(int progress, int max);
    }

    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    /** The tower was asked for and has not come yet. */
    public boolean waitingForData;
    /** A tower is up (until it is taken down). */
    public boolean active;
    public Disposable countdown;
    public Disposable tickDisposable;
    private Disposable panelCountdown;
    private long channelId;
    private int retries;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final androidx.lifecycle.Observer<com.bytedance.ies.sdk.widgets.KVData> scoreObserver = data -> showCount();

    /** Asks the server for the steal tower of the PK in {@code channelId}. */
    public void load(long channelId) {
        this.channelId = channelId;
        retries = 0;
        waitingForData = true;
        request(new LinkPkStealTowerErrorConsumer(this));
    }

    private void request(io.reactivex.functions.Consumer<Throwable> onError) {
        long roomId = dataHolder.getRoom() != null ? dataHolder.getRoom().getId() : dataHolder.roomId;
        disposables.add(ApiServiceProvider.getInstance().getService(LinkPKApi.class)
                .stealTower(channelId, roomId)
                .map(LinkControlPresenter::checked)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkPkStealTowerResponseConsumer(this), onError));
    }

    /** The tower is not up yet: asked again a little later, a few times. */
    public void onNoStealTowerData() {
        if (!waitingForData || retries >= MAX_RETRIES) {
            return;
        }
        retries++;
        disposables.add(Observable.timer(RETRY_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> request(new LinkPkStealTowerRetryErrorConsumer(this)),
                        new LinkPkStealTowerStateErrorConsumer(this)));
    }

    /** The tower is up: it shows, its seconds count down and this side's gifts count. */
    public void bindStealTowerData(StealTowerResponse response) {
        StealTowerResponse.StealTowerInfo info = response.pkInfo.stealTower;
        dataHolder.stealTowerInfo = info;
        active = true;
        setState(dataHolder.stealTowerState.counting);
        if (getView() != null) {
            getView().showStealTower(info);
        }
        dataHolder.observe("data_pk_left_score", scoreObserver, true);
        showCount();
        startCountdown(info.duration);
    }

    private void startCountdown(int seconds) {
        stopCountdown();
        countdown = IntervalTicker.interval(0, 1, TimeUnit.SECONDS).take(seconds + 1)
                .map(new StealTowerRemainingTimeMapper(seconds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StealTowerCountdownHandler(this), new LinkPkStealTowerCountdownErrorConsumer(this));
        panelCountdown = IntervalTicker.interval(0, 1, TimeUnit.SECONDS).take(seconds + 1)
                .map(new StealTowerRemainingTimeOffsetMapper(seconds))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StealTowerCountdownProgressConsumer(this), new StealTowerErrorHandler(this));
        // the bar: 100 steps over the tower's seconds
        tickDisposable = IntervalTicker.interval(0, seconds * 10L, TimeUnit.MILLISECONDS).take(101)
                .map(new StealTowerRemainingTimeMapper2(100))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StealTowerCountdownTickConsumer(this), new StealTowerErrorHandler(this));
    }

    /** This side's gifts since the tower's start, at most the tower's span. */
    private void showCount() {
        StealTowerResponse.StealTowerInfo info = dataHolder.stealTowerInfo;
        if (!active || info == null) {
            return;
        }
        int score = dataHolder.get("data_pk_left_score", 0);
        int count = Math.max(0, Math.min(info.endValue - info.startValue, score - info.startValue));
        dataHolder.put("data_steal_tower_count", count);
    }

    /** The tower's seconds are over: finished, and taken down a moment later. */
    public void onCountdownFinished() {
        setState(dataHolder.stealTowerState.finished);
        disposables.add(Observable.timer(FINISH_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StealTowerFinishHandler(this), new StealTowerFailureHandler(this)));
    }

    public void setState(int state) {
        dataHolder.put("data_steal_tower_state", state);
    }

    public StealTowerView getStealTowerView() {
        return getView() != null ? getView().getStealTowerView() : null;
    }

    /** Takes the tower down. */
    public void resetTower() {
        stopCountdown();
        dataHolder.removeObserver("data_pk_left_score", scoreObserver);
        dataHolder.stealTowerInfo = null;
        waitingForData = false;
        active = false;
        setState(dataHolder.stealTowerState.idle);
        if (getView() != null) {
            getView().hideStealTower();
        }
    }

    public void stopCountdown() {
        for (Disposable disposable : new Disposable[] {countdown, panelCountdown, tickDisposable}) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
        countdown = null;
        panelCountdown = null;
        tickDisposable = null;
    }

    public void onError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void onUnload() {
        stopCountdown();
        disposables.clear();
        dataHolder.removeObserver("data_pk_left_score", scoreObserver);
        super.onUnload();
    }
}
