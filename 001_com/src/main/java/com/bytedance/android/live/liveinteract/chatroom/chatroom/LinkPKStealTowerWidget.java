/*
 * Shows the steal tower panel of a PK, hidden until its LinkPkStealTowerPresenter calls
 * showStealTower, with the count bound from "data_steal_tower_count" and the countdown and bar
 * filled through the ViewHolder the presenter gets from getStealTowerView. Two data-holder
 * observers drive the presenter: "data_pk_state" starts a tower load or resets it, and
 * "data_steal_tower_state" schedules the panel's removal once the tower is finished. The presenter
 * is attached before those observers are added, so every state callback reaches a presenter that
 * already has its view. onDestroy removes the same observer instances, cancels any pending hide
 * timer and detaches the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.api.data.StealTowerResponse;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkPkStealTowerPresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * The steal tower of the PK panel: while a PK runs, its presenter asks for the tower; once up, the
 * tower's label with the seconds left, this side's count towards the tower's span (the count and
 * the slash highlighted), and its bar show; finished, they fade out a moment later.
 */
public class LinkPKStealTowerWidget extends LiveWidget implements LinkPkStealTowerPresenter.IView {
    public static ChangeQuickRedirect redirect;
    public static int highlightColor = Color.parseColor("#FFFACE15");
    /** How long a finished tower stays before it goes. */
    public static final long HIDE_SECONDS = 2;

    public final LinkPkStealTowerPresenter presenter = new LinkPkStealTowerPresenter();
    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    public ForegroundColorSpan highlightSpan;
    public ViewHolder viewHolder;
    public TextView labelView;
    public View iconView;
    private ObserverView countObserver;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both observers unwrap KVData so the handlers get the raw value, and they are kept as fields
     * so onDestroy can pass the very same instances to removeObserver.
     */
    private final androidx.lifecycle.Observer<KVData> pkStateObserver = data -> onPkState(data.getData());
    private final androidx.lifecycle.Observer<KVData> towerStateObserver = data -> onTowerState(data.getData());

    /** The tower's panel: the count, the seconds left and the bar. */
    public static final class ViewHolder implements LinkPkStealTowerPresenter.StealTowerView {
        public final TextView countView;
        public final TextView countdownView;
        public final ProgressBar progressBar;

        ViewHolder(View root) {
            countView = root.findViewById(R.id.steal_tower_count);
            countdownView = root.findViewById(R.id.steal_tower_countdown);
            progressBar = root.findViewById(R.id.steal_tower_progress);
        }

        @Override
        public void setCountdown(int secondsLeft) {
            // Negative values show as 0, so a countdown that runs past its end at -1 still reads
            // "0".
            countdownView.setText(String.valueOf(Math.max(0, secondsLeft)));
        }

        @Override
        public void setProgress(int progress, int max) {
            // The max is set before the progress because ProgressBar clamps progress to the
            // current max; with an old max of 5, a progress of 8 set first would be cut to 5.
            progressBar.setMax(max);
            progressBar.setProgress(progress);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_link_pk_steal_tower;
    }

    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        viewHolder = new ViewHolder(contentView);
        labelView = contentView.findViewById(R.id.steal_tower_label);
        iconView = contentView.findViewById(R.id.steal_tower_icon);
        // The panel stays hidden until the presenter reports a tower.
        contentView.setVisibility(View.GONE);
        // No initializer is given, so the count view is only changed by the binder when the count
        // value arrives.
        countObserver = new ObserverView(viewHolder.countView, null)
                .observe(dataHolder, "data_steal_tower_count", new StealTowerCountBinder(this));
        presenter.onLoad(this);
        dataHolder.observe("data_steal_tower_state", towerStateObserver);
        dataHolder.observe("data_pk_state", pkStateObserver, true);
    }

    @Override
    public void onDestroy() {
        countObserver.detach();
        dataHolder.removeObserver("data_pk_state", pkStateObserver);
        dataHolder.removeObserver("data_steal_tower_state", towerStateObserver);
        // Clearing the disposables cancels a pending hide timer, so its consumer does not run on a
        // destroyed widget.
        disposables.clear();
        presenter.onUnload();
        super.onDestroy();
    }

    /** A PK starts: its tower is asked for; the PK over, the tower goes. */
    private void onPkState(Object state) {
        if (state == LinkCrossRoomDataHolder.PkState.PK) {
            // A PK state that repeats while a tower is loading or shown does not start a second
            // load.
            if (!presenter.active && !presenter.waitingForData) {
                presenter.load(dataHolder.channelId);
            }
        } else if (presenter.active || presenter.waitingForData) {
            presenter.active = false;
            presenter.resetTower();
        }
    }

    private void onTowerState(Object state) {
        // Values that are not Integer are ignored, and each update that equals the finished state
        // adds a new timer.
        if (state instanceof Integer && (Integer) state == dataHolder.stealTowerState.finished) {
            disposables.add(Observable.timer(HIDE_SECONDS, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StealTowerHideConsumer(this), new StealTowerErrorConsumer(this)));
        }
    }

    @Override
    public void showStealTower(StealTowerResponse.StealTowerInfo info) {
        contentView.setVisibility(View.VISIBLE);
        // Showing through setVisible clears a fade that may still run from an earlier hide, so the
        // views reappear at once.
        setVisible(viewHolder.countView, true);
        setVisible(labelView, true);
        setVisible(iconView, true);
    }

    @Override
    public void updateCountdown(int secondsLeft) {
        // The label repeats the clamp, so negative seconds show as 0 here too.
        labelView.setText(context.getString(R.string.ttlive_pk_steal_tower_label, Math.max(0, secondsLeft)));
    }

    @Override
    public void hideStealTower() {
        // The whole panel goes at once, with no fade, unlike the single views hidden through
        // setVisible.
        contentView.setVisibility(View.GONE);
    }

    @Override
    public LinkPkStealTowerPresenter.StealTowerView getStealTowerView() {
        return viewHolder;
    }

    /** Shows {@code view}, or fades it out and then hides it. */
    public void setVisible(View view, boolean visible) {
        if (visible) {
            view.clearAnimation();
            view.setVisibility(View.VISIBLE);
            return;
        }
        // A view that is already hidden is not faded again.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        fade.setAnimationListener(new LinkPKStealTowerWidget$1(this, view));
        view.startAnimation(fade);
    }
}
