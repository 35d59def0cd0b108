/*
 * Stores the gift-interaction switch value this consumer was built with into
 * LivePluginProperties.INTERACT_GIFT_SWITCH when it receives a response.
 * InteractAudienceSettingDialog reads that property in onCreate to set the gift switch's starting
 * checked state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * 请求成功后保存开关状态
 **/
public final class GiftSwitchResultConsumer implements Consumer<ApiResponse2<Void>> {

    /**
     * Receives the switch listener and the requested value; accept only reads enabled.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    final boolean enabled;
    final GiftSwitchListener outer;

    GiftSwitchResultConsumer(GiftSwitchListener outer, boolean enabled) {
        this.outer = outer;
        this.enabled = enabled;
    }

    @Override
    public final void accept(ApiResponse2<Void> apiResponse2) throws Exception {
        if (PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 11613).isSupported) {
            return;
        }
        // The response body is not inspected, so any response passed to accept stores the captured
        // flag.
        LivePluginProperties.INTERACT_GIFT_SWITCH.setValue(Boolean.valueOf(this.enabled));
    }
}
