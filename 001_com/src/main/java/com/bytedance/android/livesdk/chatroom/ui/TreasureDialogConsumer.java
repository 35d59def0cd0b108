/*
 * RxJava consumer that finishes the treasure red packet flow once its stream emits. It closes the
 * loading dialog, then either shows CNYCTreasureDialog or, when a setting disables the
 * pre-animation, opens the red packet directly and reports it. The fragment, loading dialog, web
 * view event and activity are all fixed at construction, and the work runs only while the
 * fragment's view is valid.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYCTreasureDialog;
import com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class TreasureDialogConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final AbsInteractionFragment fragment;
    private final CNYRedPacketLoadingDialog loadingDialog;
    private final WebViewEvent event;
    private final FragmentActivity activity;

    TreasureDialogConsumer(AbsInteractionFragment fragment, CNYRedPacketLoadingDialog loadingDialog, WebViewEvent event, FragmentActivity activity) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.event = event;
        this.activity = activity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 21152);
        if (proxy.isSupported) {
            return;
        }
        // The emitted item is cast to AbsInteractionFragment but only handed to the patch
        // checkpoint; the rest of the method uses the captured fragment.
        AbsInteractionFragment target = (AbsInteractionFragment) obj;
        // patch hook of the fragment's handler
        if (!PatchProxy.proxy(new Object[]{this.loadingDialog, this.event, this.activity, target}, this.fragment, AbsInteractionFragment.redirect, false, 21367).isSupported
                && this.fragment.isViewValid()) {
            // Default path: with the setting false, the animated dialog is shown and the method
            // returns before any report is made.
            if (!LiveConfigSettingKeys.CNY_C_DISABLE_PRE_TREASURE_ANIMATION.getValue().booleanValue()) {
                // Both branches dismiss the loading dialog before moving on.
                this.loadingDialog.dismiss();
                CNYCTreasureDialog.newInstance(this.event.data, this.fragment.cnycCallback).show(this.activity.getSupportFragmentManager(), "CNYCTreasureDialog");
                return;
            }
            this.loadingDialog.dismiss();
            this.fragment.openRedPacket(this.event.data);
            Map map = new HashMap<>();
            map.put("type", 1);
            // Status 0 with type 1 is reported only on the direct-open path.
            EventReporter.reportStatus("ttlive_cnyc_bowl_red_packet", 0, map);
        }
    }
}
