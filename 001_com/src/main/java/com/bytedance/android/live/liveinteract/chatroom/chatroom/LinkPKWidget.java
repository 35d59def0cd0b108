/*
 * Draws the PK panel from values its LinkPkPresenter keeps in LinkCrossRoomDataHolder:
 * ObserverViews push the two scores into the bar, the PK state into the panel's visibility and the
 * time left into the title, while the presenter calls refreshPkStatus, updateCountdown and
 * showPkResult directly. onInit loads the steal tower as a sub-widget, attaches the presenter and
 * then draws the state already stored, so a panel opened mid-PK starts correct. A "cmd_pk_finish"
 * value and a confirmed stop dialog both end the PK through presenter.disablePk. onDestroy
 * detaches every observer, cancels the hint timer, unloads the presenter and dismisses an open
 * stop dialog.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkPkPresenter;
import com.bytedance.android.live.liveinteract.widget.widget.PKProgressBar;
import com.bytedance.android.live.liveinteract.widget.widget.PkResultLayout;
import com.bytedance.android.live.liveinteract.widget.widget.PkTitleLayout;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkControlView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The PK panel of a cross-room link: the title with the PK state and the time left, the bar of the
 * two sides' scores, a hint when the PK starts, the invite countdown and the result when the time
 * is up. Its LinkPkPresenter moves the PK; the panel observes the state, scores and time that the
 * presenter keeps in LinkCrossRoomDataHolder, and is shown only while a PK runs.
 */
public class LinkPKWidget extends LiveWidget implements LinkPkPresenter.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect redirect;

    public final LinkPkPresenter presenter = new LinkPkPresenter();
    public final LinkCrossRoomDataHolder dataHolder = LinkCrossRoomDataHolder.inst();
    public View hintView;
    public PkTitleLayout titleLayout;
    public PKProgressBar progressBar;
    public TextView countdownView;
    public TextView resultView;
    public PkResultLayout resultLayout;
    /** The PK's steal tower, under the panel. */
    public LinkPKStealTowerWidget stealTowerWidget;
    public AlertDialog stopDialog;
    /** The anchor's choice in the PK's penalty time: end the PK or match a new rival (gone with the penalty). */
    public PkControlView controlView;
    /**
     * Kept so onDestroy can detach each binding it made.
     */
    private final List<ObserverView> observers = new ArrayList<>();
    /** IInteractService.finishPk asks the running PK to end. */
    private final androidx.lifecycle.Observer<com.bytedance.ies.sdk.widgets.KVData> finishObserver = data -> presenter.disablePk();
    /**
     * Holds the start hint's timers so onDestroy can cancel them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The state drawn by the last refresh; it is null before the first one, so a first refresh in
     * PK counts as entering PK and shows the hint.
     */
    private LinkCrossRoomDataHolder.PkState shownState;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_widget_link_pk;
    }

    /** Binds the views once the layout is in. */
    @Override
    public void onInit(Object... args) {
        super.onInit(args);
        hintView = contentView.findViewById(R.id.pk_hint);
        titleLayout = contentView.findViewById(R.id.pk_title_layout);
        progressBar = contentView.findViewById(R.id.pk_progress_bar);
        countdownView = contentView.findViewById(R.id.pk_invite_countdown);
        resultView = contentView.findViewById(R.id.pk_result);
        resultLayout = contentView.findViewById(R.id.pk_result_layout);
        contentView.findViewById(R.id.pk_stop).setOnClickListener(v -> showStopDialog());
        observers.add(new ObserverView(progressBar, PKBarInitializer.instance)
                .observe(dataHolder, "data_pk_left_score", PKBarLeftValueBinder.instance)
                .observe(dataHolder, "data_pk_right_score", PKBarRightValueBinder.instance));
        // The panel's own visibility follows "data_pk_state".
        observers.add(new ObserverView(contentView, null)
                .observe(dataHolder, "data_pk_state", PKStatusVisibilityAction.instance));
        observers.add(new ObserverView(titleLayout, null)
                .observe(dataHolder, "data_pk_time_left", (view, left) -> showTimeLeft(left)));
        dataHolder.observe("cmd_pk_finish", finishObserver);
        // The sub-widget manager has to be enabled before subWidgetManager can load the steal
        // tower, which then gets its own init and destroy.
        enableSubWidgetManager();
        stealTowerWidget = new LinkPKStealTowerWidget();
        subWidgetManager.load(R.id.pk_steal_tower_container, stealTowerWidget);
        presenter.onLoad(this);
        // Draws whatever state the presenter or an earlier PK already left in the data holder.
        refreshPkStatus();
    }

    @Override
    public void onDestroy() {
        for (ObserverView observer : observers) {
            observer.detach();
        }
        observers.clear();
        dataHolder.removeObserver("cmd_pk_finish", finishObserver);
        disposables.clear();
        presenter.onUnload();
        if (stopDialog != null && stopDialog.isShowing()) {
            stopDialog.dismiss();
        }
        super.onDestroy();
    }

    private LinkCrossRoomDataHolder.PkState state() {
        // With no stored state the panel acts as if the PK were disabled.
        return dataHolder.get("data_pk_state", LinkCrossRoomDataHolder.PkState.DISABLED);
    }

    private void showTimeLeft(Object left) {
        // A missing or non-Integer time is ignored.
        if (!(left instanceof Integer)) {
            return;
        }
        LinkCrossRoomDataHolder.PkState state = state();
        // PK and PENAL show the time left; GAME_PK shows a duration text instead, and any other
        // state leaves the title alone.
        if (state == LinkCrossRoomDataHolder.PkState.PK || state == LinkCrossRoomDataHolder.PkState.PENAL) {
            titleLayout.showTime((Integer) left);
        } else if (state == LinkCrossRoomDataHolder.PkState.GAME_PK) {
            titleLayout.showDurationText((Integer) left);
        }
    }

    /** Shows the PK state the presenter has just stored. */
    @Override
    public void refreshPkStatus() {
        LinkCrossRoomDataHolder.PkState state = state();
        // A missing time counts as 0 seconds.
        int left = dataHolder.get("data_pk_time_left", 0);
        switch (state) {
            case PK:
                titleLayout.setPkState(left);
                // Only a change into PK resets the panel: going from PENAL back to PK hides the
                // old result and shows the hint again, while a repeated PK refresh starts no
                // second timer.
                if (shownState != LinkCrossRoomDataHolder.PkState.PK) {
                    resultView.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    // The start hint shows for 3 seconds.
                    hintView.setVisibility(View.VISIBLE);
                    disposables.add(Observable.timer(3, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new PKHideConsumer(this), new PKErrorConsumer(this)));
                }
                break;
            case GAME_PK:
                titleLayout.setGamePKState(left);
                break;
            case PENAL:
                titleLayout.setPenalState(left);
                break;
            // Any other state, such as DISABLED, brings back the plain title and drops the hint at
            // once.
            default:
                titleLayout.showPkTitle();
                hintView.setVisibility(View.GONE);
                break;
        }
        // Called on every refresh; the null check on controlView makes repeated calls add or
        // remove the control only once.
        showControl(state == LinkCrossRoomDataHolder.PkState.PENAL);
        shownState = state;
    }

    private void showControl(boolean show) {
        android.widget.FrameLayout container = contentView.findViewById(R.id.pk_control_container);
        // Without a data center or a stored room, no control is ever created.
        Room room = dataCenter == null ? null : dataCenter.get("data_room", null);
        // Boolean.TRUE.equals treats a missing anchor flag as false, so only the anchor gets the
        // control.
        if (show && controlView == null && room != null && Boolean.TRUE.equals(dataCenter.get("data_is_anchor", false))) {
            controlView = new PkControlView(context, room, dataCenter);
            container.addView(controlView);
        } else if (!show && controlView != null) {
            container.removeView(controlView);
            controlView = null;
        }
    }

    @Override
    public void updateCountdown(boolean show, int count) {
        // A hidden countdown keeps its old text, since the text is only set while it shows.
        countdownView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            countdownView.setText(context.getString(R.string.ttlive_pk_invite_countdown, count));
        }
    }

    @Override
    public void showPkResult(LinkCrossRoomDataHolder.PkResult result, int leftScore, int rightScore) {
        // LEFT_WON picks the won text and RIGHT_WON the lost text; any other result, null
        // included, picks the even text.
        int text = result == LinkCrossRoomDataHolder.PkResult.LEFT_WON ? R.string.ttlive_pk_result_won
                : result == LinkCrossRoomDataHolder.PkResult.RIGHT_WON ? R.string.ttlive_pk_result_lost
                : R.string.ttlive_pk_result_even;
        // Both scores fill the text, for example 120 and 80 with LEFT_WON.
        resultView.setText(context.getString(text, leftScore, rightScore));
        resultView.setVisibility(View.VISIBLE);
        // Each side's result icon and score; the centre effect plays for 3 seconds first.
        ((TextView) resultLayout.findView(R.id.tv_user_score)).setText(String.valueOf(leftScore));
        ((TextView) resultLayout.findView(R.id.tv_guest_user_score)).setText(String.valueOf(rightScore));
        resultLayout.setVisibility(View.VISIBLE);
        resultLayout.showResult(leftScore, rightScore, result);
    }

    /** The anchor asks to stop the PK: the answer applies to the state the PK is in now. */
    public void showStopDialog() {
        LinkCrossRoomDataHolder.PkState state = state();
        // The state is captured when the dialog opens, for handleDialogClick to compare later.
        PKDialogClickListener listener = new PKDialogClickListener(this, state);
        // Each open replaces the field, so onDestroy only dismisses the most recent dialog.
        stopDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_pk_stop_message)
                .setPositiveButton(R.string.ttlive_pk_stop_confirm, listener)
                .setNegativeButton(R.string.ttlive_pk_dialog_cancel, (dialog, which) -> dialog.dismiss())
                .create();
        stopDialog.show();
    }

    /** Confirming stops the PK, unless it has left the state the dialog was opened in. */
    public void handleDialogClick(DialogInterface dialog, LinkCrossRoomDataHolder.PkState state) {
        dialog.dismiss();
        // A dialog opened in PK whose PK has moved to PENAL before the tap does nothing, and one
        // opened while DISABLED never stops anything.
        if (state == state() && state != LinkCrossRoomDataHolder.PkState.DISABLED) {
            presenter.disablePk();
        }
    }
}
