/*
 * Applies anchor-to-anchor link permissions from an AnchorSettingsResponse: four
 * LivePluginProperties flags are set from its settings object. The gift service is told about
 * sending to other anchors only when the room flags captured at construction pass the bit check.
 * Each instance is built for one room-flags value and used as an RxJava success callback. Nothing
 * is written when the response or its data is null.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.interact.model.AnchorSettings;
import com.bytedance.android.livesdk.chatroom.interact.model.AnchorSettingsResponse;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkConfigFlagsConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Room mode bits fixed when the consumer is created; later changes to the room do not reach
     * this instance.
     */
    private final int roomFlags;

    LinkConfigFlagsConsumer(int i) {
        this.roomFlags = i;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12038).isSupported) {
            int roomFlags = this.roomFlags;
            ApiResponse2 response = (ApiResponse2) obj;
            if (!PatchProxy.proxy(new Object[]{roomFlags, response}, null, LinkControlPresenter.changeQuickRedirect, true, 12085).isSupported
                    && response != null && response.data != null) {
                AnchorSettings settings = ((AnchorSettingsResponse) response.data).settings;
                // The four property writes happen for any flags value; only the gift service call
                // depends on roomFlags.
                LivePluginProperties.LINK_ALLOW_INVITE_ANCHOR.setValue(Boolean.valueOf(settings.allowInviteAnchor));
                LivePluginProperties.LINK_ALLOW_MATCH_ANCHOR.setValue(Boolean.valueOf(settings.allowMatchAnchor));
                LivePluginProperties.LINK_ALLOW_AUDIENCE_LINK.setValue(Boolean.valueOf(settings.allowAudienceLink));
                LivePluginProperties.LINK_ALLOW_SEND_TO_OTHER_ANCHORS.setValue(Boolean.valueOf(settings.allowSendToOtherAnchors));
                // the gift service only follows the flag when mode bit 64 is set
                if (BitFlags.hasAllFlags(roomFlags, 64)) {
                    // The gift service receives the same value just stored in
                    // LINK_ALLOW_SEND_TO_OTHER_ANCHORS, so the two agree whenever this call runs.
                    ServiceManager.getService(IGiftService.class).setAllowSendToOtherAnchors(settings.allowSendToOtherAnchors);
                }
            }
        }
    }
}
