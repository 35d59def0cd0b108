/*
 * Stores the PK-invite switch value this consumer was built with into
 * LivePluginProperties.INTERACT_PK_INVITE_SWITCH when it receives a response.
 * InteractAudienceSettingDialog reads that property in onCreate to set the PK-invite switch's
 * starting checked state.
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
public final class PkInviteSwitchResultConsumer implements Consumer<ApiResponse2<Void>> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; each consumer instance stores exactly one value.
     */
    final boolean enabled;
    final PkInviteSwitchListener outer;
    PkInviteSwitchResultConsumer(PkInviteSwitchListener outer, boolean enabled) {
        this.outer = outer;
        this.enabled = enabled;
    }

    @Override
    public final void accept(ApiResponse2<Void> apiResponse2) throws Exception {
        if (PatchProxy.proxy(new Object[]{apiResponse2}, this, changeQuickRedirect, false, 11611).isSupported) {
            return;
        }
        // The response body is not inspected, so any response passed to accept stores the captured
        // flag.
        LivePluginProperties.INTERACT_PK_INVITE_SWITCH.setValue(Boolean.valueOf(this.enabled));
    }
}
