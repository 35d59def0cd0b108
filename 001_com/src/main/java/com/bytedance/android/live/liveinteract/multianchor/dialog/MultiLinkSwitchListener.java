package com.bytedance.android.live.liveinteract.multianchor.dialog;

import android.widget.CompoundButton;

import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.network.ApiServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor link settings' switch for invites to links of several anchors. The new state is sent to the server and stored once the server took it
 * (MultiLinkSaveConsumer); a failed request is logged and the stored state stays.
 */
public final class MultiLinkSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final AnchorLinkSettingDialog dialog;

    MultiLinkSwitchListener(AnchorLinkSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        dialog.getDisposables().add(ApiServiceProvider.getInstance().getService(LinkApi.class)
            .updateSetting(dialog.getRoom().getId(), "anchor_link_accept_multi_linkmic", checked)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new AnchorLinkSettingDialog.MultiLinkSaveConsumer(checked), AnchorLinkSettingDialog.MultiLinkErrorConsumer.Companion.getInstance()));
    }
}
