package com.bytedance.android.live.liveinteract.multianchor.dialog;

import android.widget.CompoundButton;

import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor link settings' switch for invites from anchors this one does not follow. The new state is sent to the server and stored once the server took it
 * (UnfollowLinkSaveConsumer); a failed request is logged and the stored state stays.
 */
public final class UnfollowLinkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AnchorLinkSettingDialog dialog;

    UnfollowLinkSwitchListener(AnchorLinkSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.getDisposables().add(ApiServiceProvider.getInstance().getService(LinkApi.class)
            .updateSetting(dialog.getRoom().getId(), "anchor_link_accept_not_follower_invite", checked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AnchorLinkSettingDialog.UnfollowLinkSaveConsumer(checked), AnchorLinkSettingDialog.UnfollowLinkErrorConsumer.Companion.getInstance()));
    }
}
