/*
 * Handles an Rx emission by closing the red-packet loading dialog, then either shows the red
 * packet at once or opens the treasure dialog. The fragment, loading dialog, web-view event and
 * activity are captured at construction. accept acts only when neither patch check takes over and
 * the fragment reports isReady. The CNY_C_DISABLE_PRE_TREASURE_ANIMATION flag picks the branch.
 */
package com.bytedance.android.livesdk.chatroom.official;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.livesdk.chatroom.event.WebViewEvent;
import com.bytedance.android.livesdk.cnyc.CNYCTreasureDialog;
import com.bytedance.android.livesdk.cnyc.CNYRedPacketLoadingDialog;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

public final class CnyTreasureConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialInteractionFragment fragment;
    private final FragmentActivity mFragmentActivity;
    private final CNYRedPacketLoadingDialog mLoadingDialog;
    private final WebViewEvent webViewEvent;

    /**
     * All four references live as long as this consumer does, so the fragment and activity stay
     * reachable until it is dropped.
     */
    CnyTreasureConsumer(OfficialInteractionFragment officialInteractionFragment, CNYRedPacketLoadingDialog cNYRedPacketLoadingDialog, WebViewEvent webViewEvent, FragmentActivity fragmentActivity) {
        this.fragment = officialInteractionFragment;
        this.mLoadingDialog = cNYRedPacketLoadingDialog;
        this.webViewEvent = webViewEvent;
        this.mFragmentActivity = fragmentActivity;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 19850).isSupported) {
            OfficialInteractionFragment officialInteractionFragment = this.fragment;
            CNYRedPacketLoadingDialog cNYRedPacketLoadingDialog = this.mLoadingDialog;
            WebViewEvent webViewEvent2 = this.webViewEvent;
            FragmentActivity fragmentActivity = this.mFragmentActivity;
            // The emitted value is cast to the fragment type, so any other value throws
            // ClassCastException. It is only passed to the patch check.
            OfficialInteractionFragment target = (OfficialInteractionFragment) obj;
            // When isReady is false nothing happens, and the loading dialog stays on screen.
            if (!PatchProxy.proxy(new Object[]{cNYRedPacketLoadingDialog, webViewEvent2, fragmentActivity, target}, officialInteractionFragment, OfficialInteractionFragment.patchRedirect, false, 20086).isSupported && officialInteractionFragment.isReady()) {
                // When the flag is true the animation dialog is skipped. The red packet is shown
                // from the event data and a bowl event with type 1 is reported.
                if (LiveConfigSettingKeys.CNY_C_DISABLE_PRE_TREASURE_ANIMATION.getValue().booleanValue()) {
                    cNYRedPacketLoadingDialog.dismiss();
                    officialInteractionFragment.showRedPacket(webViewEvent2.data);
                    HashMap hashMap = new HashMap();
                    hashMap.put("type", Integer.valueOf(1));
                    EventReporter.report("ttlive_cnyc_bowl_red_packet", 0, hashMap);
                    return;
                }
                // Dismissing first keeps the loading dialog and the treasure dialog from showing
                // together.
                cNYRedPacketLoadingDialog.dismiss();
                CNYCTreasureDialog.newInstance(webViewEvent2.data, officialInteractionFragment.cnyHelper).show(fragmentActivity.getSupportFragmentManager(), "CNYCTreasureDialog");
            }
        }
    }
}
