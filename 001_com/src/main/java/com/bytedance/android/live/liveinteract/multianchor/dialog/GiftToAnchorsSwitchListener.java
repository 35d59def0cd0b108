package com.bytedance.android.live.liveinteract.multianchor.dialog;

import android.widget.CompoundButton;

import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor link settings' switch that lets viewers send gifts to the other anchors of a link. The new state is sent to the server and stored once the server took it
 * (GiftToAnchorsSaveConsumer); a failed request is logged and the stored state stays.
 */
public final class GiftToAnchorsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AnchorLinkSettingDialog dialog;

    GiftToAnchorsSwitchListener(AnchorLinkSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.getDisposables().add(ApiServiceProvider.getInstance().getService(LinkApi.class)
            .updateSetting(dialog.getRoom().getId(), "anchor_link_support_send_gift_to_linker", checked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AnchorLinkSettingDialog.GiftToAnchorsSaveConsumer(this, checked), AnchorLinkSettingDialog.LinkInvitationErrorConsumer.Companion.getInstance()));
    }
}
