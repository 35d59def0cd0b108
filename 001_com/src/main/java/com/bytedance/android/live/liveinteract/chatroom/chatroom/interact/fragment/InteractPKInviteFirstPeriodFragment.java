/*
 * The first-period form of the PK invite page: it is built through the same fill as
 * InteractPKInviteFragment and keeps its views, countdown and refuse path. It swaps three hooks:
 * the settings button's click, what accepting does, and what declining the question does.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The first-period form of the PK invite page: the same invite, answered the same way, with its
 * own listeners (PkFirstPeriodConfirmListener, PkFirstPeriodCancelListener) and a settings button
 * that opens the link settings (PkFirstPeriodSettingsClickListener).
 */
public class InteractPKInviteFirstPeriodFragment extends InteractPKInviteFragment {
    public static ChangeQuickRedirect patchRedirect;

    public static InteractPKInviteFirstPeriodFragment newInstance(InteractDialogCallbackContract.DialogView dialog, DataCenter dataContext,
            LinkMessage invite, LinkControlWidget owner) {
        return fill(new InteractPKInviteFirstPeriodFragment(), dialog, dataContext, invite, owner);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent must inflate first, since it creates settingsButton; the listener set here
        // replaces the one the parent gave it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        settingsButton.setOnClickListener(new PkFirstPeriodSettingsClickListener(this));
        return view;
    }

    @Override
    protected DialogInterface.OnClickListener confirmListener() {
        // Gets the inviter's id as text, as the parent's confirm listener does.
        return new PkFirstPeriodConfirmListener(this, String.valueOf(inviterId));
    }

    @Override
    protected DialogInterface.OnClickListener cancelListener() {
        return new PkFirstPeriodCancelListener(this);
    }
}
