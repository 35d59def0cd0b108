/*
 * Builds a panel of four labelled switches: record, replay, backtrack and gift. The owner shows or
 * hides their rows and sets whether each is checked. A tap on record, backtrack or gift goes
 * through toggle, which runs the toast function and then the action set for that switch, passing
 * the switch so the action can read its new state. Replay is handled differently: its click
 * listener is a separate class given this view, and the confirm dialog's buttons decide the
 * outcome. An action stays null until its setter runs, and a null action is skipped.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The anchor's setting switches before going live: record, replay, backtrack (with its duration
 * and a new-feature dot) and gift. A switch tapped hands itself to the action set for it; turning
 * the replay switch on asks first (the confirm dialog's button then runs the replay action).
 */
public class LiveSettingPermissionView extends LinearLayout {
    public final LiveSwitchButton mRecordSwitch;
    public final LiveSwitchButton mReplaySwitch;
    public final LiveSwitchButton mBacktrackSwitch;
    public final LiveSwitchButton mGiftSwitch;
    public final Dialog mConfirmDialog;
    private final View recordItem;
    private final View replayItem;
    private final View backtrackItem;
    private final View giftItem;
    private final View backtrackDot;
    private final TextView backtrackTitle;
    /**
     * Defaults to a no-op so toggle can call it without a check. setToast must not be given null,
     * because toggle calls it unchecked.
     */
    private Function0<Unit> toast = () -> Unit.INSTANCE;
    /**
     * Each action is null until its setter runs; the replay one is set through setPlayAction.
     */
    private Function1<LiveSwitchButton, Unit> recordToggleAction;
    private Function1<LiveSwitchButton, Unit> playToggleAction;
    private Function1<LiveSwitchButton, Unit> backtrackToggleAction;
    private Function1<LiveSwitchButton, Unit> giftToggleAction;

    public LiveSettingPermissionView(Context context) {
        this(context, null);
    }

    public LiveSettingPermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ttlive_live_setting_permission_view, this, true);
        recordItem = findViewById(R.id.record_item);
        replayItem = findViewById(R.id.replay_item);
        backtrackItem = findViewById(R.id.backtrack_item);
        giftItem = findViewById(R.id.gift_item);
        backtrackDot = findViewById(R.id.backtrack_dot);
        backtrackTitle = findViewById(R.id.backtrack_title);
        mRecordSwitch = findViewById(R.id.record_switch);
        mReplaySwitch = findViewById(R.id.replay_switch);
        mBacktrackSwitch = findViewById(R.id.backtrack_switch);
        mGiftSwitch = findViewById(R.id.gift_switch);
        // The dialog is built once and kept in mConfirmDialog; this constructor never shows it.
        mConfirmDialog = new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_live_replay_confirm)
                .setPositiveButton(R.string.ttlive_live_replay_confirm_ok, (dialog, which) -> {
                    // OK passes the replay switch to the replay action, which reads its state.
                    // With no action set, nothing happens.
                    if (playToggleAction != null) {
                        playToggleAction.invoke(mReplaySwitch);
                    }
                })
                .setNegativeButton(R.string.ttlive_live_replay_confirm_cancel, (dialog, which) -> {
                    // Cancel turns the switch back off, then hands the dialog and the button
                    // pressed to the shared dismiss listener.
                    mReplaySwitch.setChecked(false);
                    LiveSettingPermissionViewDismissListener.INSTANCE.onClick(dialog, which);
                })
                .create();
        mReplaySwitch.setOnClickListener(new LiveSettingPermissionViewReplayClickListener(this));
        mRecordSwitch.setOnClickListener(v -> toggle(recordToggleAction, mRecordSwitch));
        mBacktrackSwitch.setOnClickListener(v -> {
            // Any tap on the backtrack switch hides its new-feature dot before the action runs.
            // Only setBacktrackSwitchDotShowable(true) brings the dot back.
            setBacktrackSwitchDotShowable(false);
            toggle(backtrackToggleAction, mBacktrackSwitch);
        });
        mGiftSwitch.setOnClickListener(v -> toggle(giftToggleAction, mGiftSwitch));
    }

    private void toggle(Function1<LiveSwitchButton, Unit> action, LiveSwitchButton button) {
        // Runs on every tap, even when no action is set for that switch.
        toast.invoke();
        if (action != null) {
            action.invoke(button);
        }
    }

    public Function0<Unit> getToast() {
        return toast;
    }

    public void setToast(Function0<Unit> toast) {
        this.toast = toast;
    }

    /**
     * Returns null until setPlayAction has run.
     */
    public Function1<LiveSwitchButton, Unit> getPlayToggleAction() {
        return playToggleAction;
    }

    public void setRecordAction(Function1<LiveSwitchButton, Unit> action) {
        recordToggleAction = action;
    }

    public void setPlayAction(Function1<LiveSwitchButton, Unit> action) {
        playToggleAction = action;
    }

    public void setBacktrackAction(Function1<LiveSwitchButton, Unit> action) {
        backtrackToggleAction = action;
    }

    public void setGiftAction(Function1<LiveSwitchButton, Unit> action) {
        giftToggleAction = action;
    }

    public void setRecordSwitchShowable(boolean show) {
        // Hides the whole row, title and switch together; GONE means the hidden row takes no
        // space.
        recordItem.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRecordChecked(boolean checked) {
        // Setting the state this way does not fire the click listeners above, so no action or
        // toast runs.
        mRecordSwitch.setChecked(checked);
    }

    public void setReplaySwitchShowable(boolean show) {
        replayItem.setVisibility(show ? VISIBLE : GONE);
    }

    public void setReplayChecked(boolean checked) {
        mReplaySwitch.setChecked(checked);
    }

    /** Shows the backtrack switch with its duration in minutes. */
    public void setBacktrackSwitchShowable(boolean show, String duration) {
        backtrackItem.setVisibility(show ? VISIBLE : GONE);
        // The duration is put into the title's format string as given. The title is set even when
        // the row is being hidden, so it is ready if the row is shown later.
        backtrackTitle.setText(getContext().getString(R.string.ttlive_live_backtrack_title, duration));
    }

    public void setBacktrackChecked(boolean checked) {
        mBacktrackSwitch.setChecked(checked);
    }

    public void setBacktrackSwitchDotShowable(boolean show) {
        backtrackDot.setVisibility(show ? VISIBLE : GONE);
    }

    public void setGiftSwitchShow(boolean show) {
        giftItem.setVisibility(show ? VISIBLE : GONE);
    }

    public void setGiftChecked(boolean checked) {
        mGiftSwitch.setChecked(checked);
    }
}
