package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.widget.CompoundButton;

import com.bytedance.android.live.liveinteract.api.log.LogErrorConsumer;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The PK invite switch of the audience link panel: whether other anchors may invite to a PK. The
 * new state is sent to the server and stored once the server took it; a failed request is logged
 * and the stored state stays.
 */
public final class PkInviteSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InteractAudienceSettingDialog dialog;

    PkInviteSwitchListener(InteractAudienceSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.disposables.add(ApiServiceProvider.getInstance().getService(LinkApi.class)
            .updateSetting(dialog.room.getId(), "interact_pk_invite_switch", checked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PkInviteSwitchResultConsumer(this, checked), new LogErrorConsumer()));
    }
}
