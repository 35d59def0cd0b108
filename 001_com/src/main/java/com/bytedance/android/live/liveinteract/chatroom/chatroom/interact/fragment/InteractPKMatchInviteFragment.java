/*
 * Shows the countdown page for an incoming PK invite. newInstance builds the presenter with the
 * link widget's invite timeout in seconds. presenter.start runs in onViewCreated, after the views
 * exist, and the presenter reports each remaining second through showCountdown. Accept and refuse
 * both go through answer, which replies through the owner widget and then closes the dialog. A
 * settings TextView is built in code and handed to the dialog through getRightButtonView.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKMatchInviteContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.InteractDialogPKMatchInvitePresenter;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkControlPresenter;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The link dialog's page of the invite of a rival that a random match paired this anchor with: the
 * seconds left to answer, accept and refuse (answered through the room's link control, which
 * replies and drops the invite); the title's button opens the link settings
 * (PkMatchInviteSettingsClickListener).
 */
public class InteractPKMatchInviteFragment extends InteractDialogPKMatchInviteContract.View {
    public static ChangeQuickRedirect patchRedirect;

    public InteractDialogCallbackContract.DialogView dialog;
    public DataCenter dataContext;
    public LinkControlWidget owner;
    public TextView countdownText;
    public TextView settingsButton;

    public static InteractPKMatchInviteFragment newInstance(InteractDialogCallbackContract.DialogView dialog, DataCenter dataContext,
            LinkControlWidget owner) {
        InteractPKMatchInviteFragment fragment = new InteractPKMatchInviteFragment();
        fragment.dialog = dialog;
        fragment.dialogView = dialog;
        fragment.dataContext = dataContext;
        fragment.owner = owner;
        // The timeout is cast to int, so any fractional part is dropped.
        fragment.presenter = new InteractDialogPKMatchInvitePresenter(fragment, (int) LinkControlWidget.INVITE_TIMEOUT_SECONDS);
        return fragment;
    }

    @Override
    public float getDimRatio() {
        return 224f;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getAppString(R.string.ttlive_pk_match_invite_title);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttlive_fragment_pk_invite, container, false);
        countdownText = view.findViewById(R.id.pk_invite_countdown);
        view.findViewById(R.id.pk_invite_accept).setOnClickListener(v -> answer(LinkControlPresenter.REPLY_AGREE));
        view.findViewById(R.id.pk_invite_refuse).setOnClickListener(v -> answer(LinkControlPresenter.REPLY_REFUSE));
        // This button is not part of the inflated layout. The dialog gets it from
        // getRightButtonView, which returns null until onCreateView has run.
        settingsButton = new TextView(getContext());
        settingsButton.setText(R.string.ttlive_pk_settings_button);
        // setPadding takes pixels: 24 on the left and right, none on the top and bottom.
        settingsButton.setPadding(24, 0, 24, 0);
        settingsButton.setOnClickListener(new PkMatchInviteSettingsClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts only after onCreateView, so countdownText already exists when the
        // first second is shown.
        presenter.start();
    }

    @Override
    public View getRightButtonView() {
        return settingsButton;
    }

    private void answer(int replyStatus) {
        // When the owner is missing or no invite is pending, nothing is sent, but the dialog still
        // closes.
        if (owner != null && owner.pendingInvite != null) {
            owner.answerInvite(replyStatus);
        }
        dialog.dismiss();
    }

    @Override
    public void showCountdown(int seconds) {
        // Ticks that arrive after the view is gone are ignored.
        if (isViewValid()) {
            countdownText.setText(getString(R.string.ttlive_pk_invite_countdown, seconds));
        }
    }
}
