/*
 * Consumer that runs when an Rx stream emits a GameInteractionFragment and moves the user from the
 * red packet loading dialog to the tree flow. When CNY_C_DISABLE_PRE_SHAKE_ANIMATION is false, it
 * shows a CNYCTreeDialog built from event.data, event.level and the fragment's cnycCallback.
 * Otherwise it calls openRedPacket with event.data and reports an analytics event. The config is
 * read on each emission, and nothing happens while the fragment's view is not valid.
 */
package com.bytedance.android.livesdk.chatroom.game;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYCTreeDialog;
import com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class TreeDialogConsumer implements Consumer {

    public static ChangeQuickRedirect patchRedirect;

    private final GameInteractionFragment fragment;

    private final CNYRedPacketLoadingDialog loadingDialog;

    private final WebViewEvent event;

    private final FragmentActivity activity;

    /**
     * The loading dialog, event and activity are fixed when the consumer is built, and every
     * emission reuses them.
     */
    TreeDialogConsumer(GameInteractionFragment gameInteractionFragment, CNYRedPacketLoadingDialog cNYRedPacketLoadingDialog, WebViewEvent webViewEvent, FragmentActivity fragmentActivity) {
        this.fragment = gameInteractionFragment;
        this.loadingDialog = cNYRedPacketLoadingDialog;
        this.event = webViewEvent;
        this.activity = fragmentActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 18885).isSupported) {
            // The emitted fragment is passed only to the patch check, and the captured fragment
            // field is used for everything else.
            GameInteractionFragment emitted = (GameInteractionFragment) obj;
            if (!PatchProxy.proxy(new Object[]{this.loadingDialog, this.event, this.activity, emitted}, this.fragment, GameInteractionFragment.patchRedirect, false, 19131).isSupported
                    && this.fragment.isViewValid()) {
                // Show the shake animation first unless it is disabled by config
                if (!LiveConfigSettingKeys.CNY_C_DISABLE_PRE_SHAKE_ANIMATION.getValue().booleanValue()) {
                    // The loading dialog is closed on both paths before the next dialog or the red
                    // packet opens.
                    this.loadingDialog.dismiss();
                    // The dialog uses the captured activity's support FragmentManager and the tag
                    // CNYCTreasureDialog. The return skips the direct-open path and its report.
                    CNYCTreeDialog.newInstance(this.event.data, this.event.level, this.fragment.cnycCallback).show(this.activity.getSupportFragmentManager(), "CNYCTreasureDialog");
                    return;
                }
                this.loadingDialog.dismiss();
                this.fragment.openRedPacket(this.event.data);
                // Only the direct-open path reports, with type set to 1 in the parameter map and 0
                // as the second report argument.
                Map map = new HashMap<>();
                map.put("type", 1);
                EventReporter.report("ttlive_cnyc_tree_red_packet", 0, map);
            }
        }
    }
}
