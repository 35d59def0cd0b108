package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.gift.IGiftCoreService;
import com.bytedance.android.live.gift.GiftCountResolver;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomEvent;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManagerProvider;
import com.bytedance.android.livesdk.gift.platform.core.level.GiftResourceSpec;
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager;
import com.bytedance.android.livesdkapi.depend.live.ILiveGiftService;

/**
 * The gift service that LiveService$$livegiftimpl registers: the gifts of the synced gift list
 * (GiftManager), the effect assets, whether a linked guest's viewers may send gifts to the other
 * anchors of the link, and the gift panel of the room on screen.
 */
public class GiftService implements IGiftService, ILiveGiftService, IGiftCoreService {
    private static volatile boolean allowSendToOtherAnchors;

    @Override
    public Gift findGiftById(long giftId) {
        return GiftManager.inst().findGiftById(giftId);
    }

    /** Asks the room on screen for its gift panel, to send to {@code toUser} (null: the anchor). */
    @Override
    public void openGiftDialog(String source, boolean fromLinker, User toUser) {
        EventBus.getInstance().post(new ChatroomEvent(SendGiftPanelObserver.OPEN_GIFT_PANEL, toUser));
    }

    @Override
    public AssetsManager getAssetsManager() {
        return AssetsManagerProvider.get("effects");
    }

    @Override
    public void setAllowSendToOtherAnchors(boolean allow) {
        allowSendToOtherAnchors = allow;
    }

    /** The flag set above, shared by every GiftService the registry holds. */
    public static boolean isAllowSendToOtherAnchors() {
        return allowSendToOtherAnchors;
    }

    /**
     * The gift UI strategy for a resource spec, as a text message dispatcher's price calculator:
     * the count that a gift's message shows for its count.
     */
    public GiftCountResolver getGiftUIStrategy(GiftResourceSpec spec) {
        return new GiftStrategyAdapter(spec);
    }

    /** The count shown is the count as it is: the spec's tiers pick the gift's icons, not its number. */
    static int _lambda$getGiftUIStrategy$0$GiftService(GiftResourceSpec spec, int count) {
        return count;
    }
}
