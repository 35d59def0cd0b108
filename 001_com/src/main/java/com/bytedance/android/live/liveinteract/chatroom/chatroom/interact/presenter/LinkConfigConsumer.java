/*
 * Copies link-mic permissions from a server response into LivePluginProperties: the apply and
 * invite flags, plus the enabled flag of any setting item of type 23. It then tells
 * InteractEventTracker that settings changed. A shared instance is handed to RxJava as a success
 * callback.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItem;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicSettings;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkConfigConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds no state, so one shared instance can serve any number of subscriptions.
     */
    static final Consumer instance = new LinkConfigConsumer();

    private LinkConfigConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // When PatchProxy reports isSupported, a replacement implementation has handled the call
        // and the body below is skipped; the same guard recurs at the nested steps in these
        // consumers.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12027).isSupported) {
            ApiResponse2 response = (ApiResponse2) obj;
            // A null response or null data skips every write and the tracker call, leaving earlier
            // property values in place.
            if (!PatchProxy.proxy(new Object[]{response}, null, LinkControlPresenter.changeQuickRedirect, true, 12092).isSupported
                    && response != null && response.data != null) {
                LinkMicSettings settings = (LinkMicSettings) response.data;
                LivePluginProperties.LINK_ALLOW_APPLY.setValue(Boolean.valueOf(settings.allowApply));
                LivePluginProperties.LINK_ALLOW_INVITE.setValue(Boolean.valueOf(settings.allowInvite));
                // settings must be non-null. If several items have type 23 the last one wins,
                // and if none does the flag keeps its previous value.
                for (LinkSettingItem item : settings.settings) {
                    if (item.type == 23) {
                        LivePluginProperties.LINK_SETTING_ITEM_ENABLED.setValue(Boolean.valueOf(item.isOn()));
                    }
                }
                InteractEventTracker.onSettingsUpdated();
            }
        }
    }
}
