/*
 * Shows another anchor's PK invite with the seconds left to answer. fill copies the invite's
 * channel and inviter into the page and makes InteractDialogPKInvitePresenter, which start sets
 * going once the views exist; it then drives showCountdown and setInviteEnabled. Refusing replies
 * at once and ends the invite. Accepting runs the confirm listener, behind a question when the
 * link state holds flag 2, and directly otherwise; subclasses change that step through
 * confirmListener and cancelListener. The settings button is built in code and placed in the
 * dialog's title through getRightButtonView.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKInviteContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogPKInvitePresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkControlPresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's page of another anchor's PK invite: the seconds left to answer, accept and
 * refuse (PkInviteClickListener). Accepting while viewers are linked asks first
 * (PkInviteConfirmListener, PkInviteCancelListener); the title's button opens the link settings
 * (PkInviteSettingsClickListener).
 */
public class InteractPKInviteFragment extends InteractDialogPKInviteContract.View {
    public static ChangeQuickRedirect patchRedirect;

    public InteractDialogCallbackContract.DialogView dialog;
    public DataCenter dataContext;
    public long channelId;
    public long inviterId;
    /** The inviter's room, when the invite names it. */
    public long inviterRoomId;
    public TextView countdownText;
    public View acceptButton;
    public View refuseButton;
    public TextView settingsButton;
    public AlertDialog confirmDialog;

    public static InteractPKInviteFragment newInstance(InteractDialogCallbackContract.DialogView dialog, DataCenter dataContext,
            LinkMessage invite, LinkControlWidget owner) {
        return fill(new InteractPKInviteFragment(), dialog, dataContext, invite, owner);
    }

    /** Gives a new page its dialog, the room's data and the invite it answers. */
    protected static <T extends InteractPKInviteFragment> T fill(T fragment, InteractDialogCallbackContract.DialogView dialog,
            DataCenter dataContext, LinkMessage invite, LinkControlWidget owner) {
        fragment.dialog = dialog;
        // The same dialog goes into both this field and the base view's dialogView.
        fragment.dialogView = dialog;
        fragment.dataContext = dataContext;
        // fill never sets inviterRoomId, so it stays 0 unless set from outside, and the refuse
        // reply sends that value.
        fragment.channelId = invite.channelId;
        fragment.inviterId = invite.inviterId;
        // The presenter is made after the invite fields, which it may read.
        fragment.presenter = new InteractDialogPKInvitePresenter(fragment, owner);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 224f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_invite_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_invite, container, false);
        countdownText = view.findViewById(R.id.pk_invite_countdown);
        acceptButton = view.findViewById(R.id.pk_invite_accept);
        refuseButton = view.findViewById(R.id.pk_invite_refuse);
        // One listener serves both buttons; onInviteClicked tells them apart by comparing the view
        // with refuseButton.
        PkInviteClickListener listener = new PkInviteClickListener(this);
        acceptButton.setOnClickListener(listener);
        refuseButton.setOnClickListener(listener);
        // Built in code, not in the layout; setPadding takes pixels.
        settingsButton = new TextView(getContext());
        settingsButton.setText(R.string.ttlive_pk_settings_button);
        settingsButton.setPadding(24, 0, 24, 0);
        settingsButton.setOnClickListener(new PkInviteSettingsClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started only now, because the countdown and setInviteEnabled write to views created
        // above.
        presenter.start();
    }

    @Override
    public View getRightButtonView() {
        // Null until onCreateView has run.
        return settingsButton;
    }

    @Override
    public void onDestroyView() {
        // The question dialog is closed so it does not outlive the page's view.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroyView();
    }

    /** Accept (asked first while viewers are linked) or refuse. */
    public void onInviteClicked(View view) {
        // Any view other than refuseButton is treated as accept.
        if (view == refuseButton) {
            presenter.replyInvite(LinkControlPresenter.REPLY_REFUSE, channelId, inviterId, inviterRoomId);
            presenter.finishInvite();
            return;
        }
        DialogInterface.OnClickListener confirm = confirmListener();
        // With no DataCenter, or a link state missing from it (read as 0), no question is asked.
        if (dataContext != null && BitFlags.hasAllFlags(dataContext.get("data_link_state", 0), 2)) {
            // Kept in a field so onDestroyView can close it.
            confirmDialog = new AlertDialog.Builder(getContext())
                    .setMessage(R.string.ttlive_pk_invite_confirm)
                    .setPositiveButton(R.string.ttlive_link_invite_accept, confirm)
                    .setNegativeButton(R.string.ttlive_link_invite_refuse, cancelListener())
                    .create();
            confirmDialog.show();
        } else {
            // nothing to ask: the same steps with no question on screen
            confirm.onClick(new DialogInterface() {
                // The listener may dismiss or cancel the dialog it is given; with no dialog on
                // screen these do nothing.
                @Override public void cancel() { }
                @Override public void dismiss() { }
            }, DialogInterface.BUTTON_POSITIVE);
        }
    }

    /** What accepting does once asked (or at once), and what declining the question does. */
    protected DialogInterface.OnClickListener confirmListener() {
        // Subclasses override this to run their own accept steps.
        return new PkInviteConfirmListener(this, String.valueOf(inviterId));
    }

    protected DialogInterface.OnClickListener cancelListener() {
        // Subclasses override this to run their own steps when the question is declined.
        return new PkInviteCancelListener(this);
    }

    /** The question is declined: the invite still waits for an answer. */
    public void onBtnCancelClicked(DialogInterface dialogInterface, int which) {
        // Only the question closes; no reply is sent, so the invite stays open while the countdown
        // runs.
        dialogInterface.dismiss();
    }

    @Override
    public void setInviteEnabled(boolean enabled) {
        // Before the view exists there is no button to change, and the call does nothing.
        if (acceptButton != null) {
            acceptButton.setEnabled(enabled);
        }
    }

    @Override
    public void showCountdown(int seconds) {
        // After the view is gone a late tick is dropped; for 5 the countdown text is filled with
        // 5.
        if (isViewValid()) {
            countdownText.setText(getString(R.string.ttlive_pk_invite_countdown, seconds));
        }
    }
}
