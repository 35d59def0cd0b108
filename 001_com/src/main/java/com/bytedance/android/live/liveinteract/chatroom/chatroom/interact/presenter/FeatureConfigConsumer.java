/*
 * Applies a link-mic settings response to global state and to the presenter. It may first switch
 * an active video link off, then copies each listed setting's enabled state into a
 * LivePluginProperties value. For some setting types it also writes the value to the view's data,
 * gated by the flags captured at construction, or calls onLinkSettingChanged on the presenter.
 * After the loop five per-response booleans are stored and a settings-updated event is tracked. A
 * null response or null data leaves everything untouched.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkMicSettings;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItem;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class FeatureConfigConsumer implements Consumer {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Bit set fixed at construction; each gift-related setting is copied to the view only when
     * BitFlags.hasAllFlags accepts its bit here.
     */
    private final int flags;
    private final LinkControlPresenter presenter;

    FeatureConfigConsumer(LinkControlPresenter linkControlPresenter, int flags) {
        this.presenter = linkControlPresenter;
        this.flags = flags;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12005).isSupported) {
            LinkControlPresenter linkControlPresenter = this.presenter;
            int flags = this.flags;
            ApiResponse2 response = (ApiResponse2) obj;
            // Both the response and its data must be non-null, or nothing below runs, not even
            // tracking.
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(flags), response}, linkControlPresenter, LinkControlPresenter.changeRedirect, false, 12067).isSupported && response != null && response.data != null) {
                // All three must hold: a link is active, the response's turnOn is above zero and
                // the room is in video mode; otherwise the link state is left as is.
                if (linkControlPresenter.linkActive && ((LinkMicSettings) response.data).turnOn > 0 && linkControlPresenter.liveMode == LiveMode.VIDEO) {
                    linkControlPresenter.switchLinkState(0, false);
                }
                LinkMicSettings linkMicSettings = (LinkMicSettings) response.data;
                // Items are applied in list order, so if a type occurs twice the later item's
                // value wins; types with no case below are skipped silently.
                for (LinkSettingItem linkSettingItem : linkMicSettings.settings) {
                    switch (linkSettingItem.type) {
                        case 11:
                            // The global property is written whatever the flags are; the flag test
                            // below only decides whether the view also receives the value.
                            LivePluginProperties.BIG_PARTY_SUPPORT_SEND_GIFT.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            if (BitFlags.hasAllFlags(flags, 32)) {
                                // For example, with flags lacking bit 32 a type 11 item still sets
                                // the property but leaves the view's data unchanged.
                                linkControlPresenter.getView().putData("data_big_party_support_send_gift_to_linker", linkSettingItem.isEnabled());
                                break;
                            } else {
                                break;
                            }
                        case 13:
                            // Same pattern as type 11, with bit 2 gating the view update.
                            LivePluginProperties.INTIMATE_CHAT_SUPPORT_SEND_GIFT.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            if (BitFlags.hasAllFlags(flags, 2)) {
                                linkControlPresenter.getView().putData("data_intimate_chat_support_send_gift_to_linker", linkSettingItem.isEnabled());
                                break;
                            } else {
                                break;
                            }
                        case 18:
                            // Same pattern again, with bit 8 gating the view update.
                            LivePluginProperties.AUDIO_CHAT_SUPPORT_SEND_GIFT.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            if (BitFlags.hasAllFlags(flags, 8)) {
                                linkControlPresenter.getView().putData("data_audio_chat_support_send_gift_to_linker", linkSettingItem.isEnabled());
                                break;
                            } else {
                                break;
                            }
                        case 19:
                            // Types 19, 20 and 21 each also notify the presenter, so a response
                            // listing all three calls onLinkSettingChanged three times, and the
                            // last item's value is the one it sees last.
                            LivePluginProperties.LINK_SETTING_TYPE_19_ENABLED.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            linkControlPresenter.onLinkSettingChanged(linkSettingItem.isEnabled());
                            break;
                        case 20:
                            LivePluginProperties.LINK_SETTING_TYPE_20_ENABLED.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            linkControlPresenter.onLinkSettingChanged(linkSettingItem.isEnabled());
                            break;
                        case 21:
                            LivePluginProperties.LINK_SETTING_TYPE_21_ENABLED.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            linkControlPresenter.onLinkSettingChanged(linkSettingItem.isEnabled());
                            break;
                        case 22:
                            // Types 22 and 23 only update their properties; neither the view nor
                            // the presenter is told.
                            LivePluginProperties.LINK_SETTING_TYPE_22_ENABLED.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            break;
                        case 23:
                            LivePluginProperties.LINK_SETTING_TYPE_23_ENABLED.setValue(Boolean.valueOf(linkSettingItem.isEnabled()));
                            break;
                    }
                }
                // These five values come from the response itself, not from the list, so they are
                // written even when the settings list is empty.
                LivePluginProperties.BIG_PARTY_ACCEPT_NEED_VERIFIED.setValue(Boolean.valueOf(linkMicSettings.bigPartyAcceptNeedVerified));
                LivePluginProperties.BIG_PARTY_ONLY_ACCEPT_FOLLOWER_APPLY.setValue(Boolean.valueOf(linkMicSettings.bigPartyOnlyAcceptFollowerApply));
                LivePluginProperties.INTIMATE_CHAT_ACCEPT_NEED_VERIFIED.setValue(Boolean.valueOf(linkMicSettings.intimateChatAcceptNeedVerified));
                LivePluginProperties.INTIMATE_CHAT_ONLY_JOIN_THROUGH_INVITATION.setValue(Boolean.valueOf(linkMicSettings.intimateChatOnlyJoinThroughInvitation));
                LivePluginProperties.INTIMATE_CHAT_ONLY_ACCEPT_FOLLOWER_APPLY.setValue(Boolean.valueOf(linkMicSettings.intimateChatOnlyAcceptFollowerApply));
                // Tracked only after every property above has been stored.
                InteractEventTracker.trackSettingsUpdated();
            }
        }
    }
}
