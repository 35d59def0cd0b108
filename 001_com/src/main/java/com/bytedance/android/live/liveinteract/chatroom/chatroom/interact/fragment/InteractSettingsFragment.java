/*
 * Two settings switches whose changes go through the presenter to the server. saving remembers
 * which switch waits for an answer. If the save fails, onSaveError flips that switch back while
 * reverting is set, so the listener does not send the flip as a new change.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogSettingContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogSettingPresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's settings page: whether viewers may apply to link and whether other anchors may
 * invite this one to a PK; a switch turned goes to the server, and one not saved turns back.
 */
public class InteractSettingsFragment extends InteractDialogSettingContract.View {
    public static ChangeQuickRedirect patchRedirect;

    public InteractDialogCallbackContract.DialogView dialog;
    public CompoundButton applySwitch;
    public CompoundButton inviteSwitch;
    /** The switch whose change waits for the server. */
    private CompoundButton saving;
    /**
     * True only while onSaveError flips a switch back.
     */
    private boolean reverting;

    public static InteractSettingsFragment newInstance(InteractDialogCallbackContract.DialogView dialog) {
        InteractSettingsFragment fragment = new InteractSettingsFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.presenter = new InteractDialogSettingPresenter(fragment);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 224f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_interact_settings_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_interact_settings, container, false);
        applySwitch = view.findViewById(R.id.interact_setting_apply);
        inviteSwitch = view.findViewById(R.id.interact_setting_invite);
        // Both switches share one handler, which tells them apart by identity.
        applySwitch.setOnCheckedChangeListener(this::onSwitched);
        inviteSwitch.setOnCheckedChangeListener(this::onSwitched);
        return view;
    }

    private void onSwitched(CompoundButton button, boolean checked) {
        // Ignores the change that onSaveError makes itself.
        if (reverting) {
            return;
        }
        // Recorded before the request, so a failure knows which switch to flip back.
        saving = button;
        // Anything that is not applySwitch is treated as the invite switch.
        if (button == applySwitch) {
            presenter.setAllowApply(checked);
        } else {
            presenter.setAllowInvite(checked);
        }
    }

    @Override
    public void hideLoading() {
        dialog.setBusy(false);
    }

    @Override
    public void onSuccess() {
        // The change was saved, so nothing is left to revert.
        saving = null;
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
    }

    /** Not saved: the switch goes back as it was. */
    @Override
    public void onSaveError(Throwable throwable) {
        // Taken and cleared before the flip, so a later error cannot revert the same switch twice.
        CompoundButton button = saving;
        saving = null;
        // Skipped when there is no waiting switch or the view is gone.
        if (button != null && isViewValid()) {
            reverting = true;
            // setChecked calls the change listener at once, which is why reverting is set around
            // it.
            button.setChecked(!button.isChecked());
            reverting = false;
        }
        // The toast shows whether or not a switch was flipped back.
        onError(throwable);
    }
}
