package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.widget.CompoundButton;

import com.bytedance.android.live.liveinteract.api.log.LogErrorConsumer;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.ad.LivePluginProperties;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The switch that lets viewers send gifts to linked guests. The new state is sent to the server
 * and stored once the server took it; a failed request is logged and the stored state stays.
 */
public final class SendGiftToLinkerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final InteractAudienceSettingDialog dialog;

    SendGiftToLinkerSwitchListener(InteractAudienceSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.disposables.add(ApiServiceProvider.getInstance().getService(LinkApi.class)
            .updateSetting(dialog.room.getId(), "send_gift_to_linker_switch", checked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> LivePluginProperties.SEND_GIFT_TO_LINKER_SWITCH.setValue(checked), new LogErrorConsumer()));
    }
}
