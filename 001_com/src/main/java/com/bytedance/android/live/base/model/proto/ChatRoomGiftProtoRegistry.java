/*
 * Fills a caller-supplied map with one ProtoAdapter instance per chat-room, link-mic, banner, gift
 * and free-cell model class, so that a lookup by model class finds the adapter for that class. The
 * single method writes into the map it is given and returns nothing. The caller owns the map and
 * decides when registration runs. After the call, each listed class maps to a new adapter built
 * during that call. A PatchProxy check runs first, and when it reports the call as supported the
 * whole registration is skipped.
 */
package com.bytedance.android.live.base.model.proto;

import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItem;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItemDecoder;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItem;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkUserItemDecoder;
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo;
import com.bytedance.android.livesdk.chatroom.model.BannerDataDecoder;
import com.bytedance.android.livesdk.chatroom.model.BannerInfo;
import com.bytedance.android.livesdk.chatroom.model.BannerInfoAdapter;
import com.bytedance.android.livesdk.chatroom.model.CollapseInfo;
import com.bytedance.android.livesdk.chatroom.model.CollapseInfoDecoder;
import com.bytedance.android.livesdk.chatroom.model.ImageTextInfo;
import com.bytedance.android.livesdk.chatroom.model.ImageTextInfoAdapter;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.bytedance.android.livesdk.chatroom.model.MessageInfoDecoder;
import com.bytedance.android.livesdk.chatroom.model.PanelInfoDecoder;
import com.bytedance.android.livesdk.chatroom.model.RoomList;
import com.bytedance.android.livesdk.chatroom.model.RoomListDecoder;
import com.bytedance.android.livesdk.chatroom.model.RoomListItemDecoder;
import com.bytedance.android.livesdk.chatroom.model.ScoreInfo;
import com.bytedance.android.livesdk.chatroom.model.ScoreInfoDecoder;
import com.bytedance.android.livesdk.chatroom.model.TextWrapper;
import com.bytedance.android.livesdk.chatroom.model.TextWrapperDecoder;
import com.bytedance.android.livesdk.chatroom.model.TitleInfo;
import com.bytedance.android.livesdk.chatroom.model.TitleInfoAdapter;
import com.bytedance.android.livesdk.chatroom.model.linkmic.EffectItem;
import com.bytedance.android.livesdk.chatroom.model.linkmic.EffectItemProtoDecoder;
import com.bytedance.android.livesdk.gift.freecell.model.AudioFocusListener;
import com.bytedance.android.livesdk.gift.freecell.model.AudioFocusListenerDecoder;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellInfo;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellInfoDecoder;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellItem;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellItemDecoder;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellPair;
import com.bytedance.android.livesdk.gift.freecell.model.FreeCellPairDecoder;
import com.bytedance.android.livesdk.gift.model.GiftCountSettingDecoder;
import com.bytedance.android.livesdk.gift.model.GameExtraInfo;
import com.bytedance.android.livesdk.gift.model.GameGiftItem;
import com.bytedance.android.livesdk.gift.model.GameGiftItemDecoder;
import com.bytedance.android.livesdk.gift.model.GiftCountInfo;
import com.bytedance.android.livesdk.gift.model.GiftCountInfoDecoder;
import com.bytedance.android.livesdk.gift.model.GiftCountItem;
import com.bytedance.android.livesdk.gift.model.GiftCountItemDecoder;
import com.bytedance.android.livesdk.gift.model.GiftCountSetting;
import com.bytedance.android.livesdk.gift.model.GiftInfo;
import com.bytedance.android.livesdk.gift.model.GiftInfoDecoder;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class ChatRoomGiftProtoRegistry {
    private static final Map<Class, ProtoAdapter> adapters = new HashMap();
    /**
     * Static redirect handle passed to PatchProxy.proxy at the top of registerAdapters; the
     * proxy's answer decides whether the registration body runs at all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Puts 24 entries into the given map, one per class below. The keys are all distinct, so each
     * put adds an entry, and any entry the map already held for one of these classes is replaced
     * by a new adapter. Calling the method twice builds new adapter objects again. Unless the
     * patch check returns early, a null map fails at the first put with NullPointerException.
     */
    public final void registerAdapters(Map<Class, ProtoAdapter> adapters) {
        // When PatchProxy reports isSupported, the method returns here and nothing is put into the
        // map.
        if (PatchProxy.proxy(new Object[]{adapters}, this, changeQuickRedirect, false, 121).isSupported) {
            return;
        }
        // Link-mic user, setting and effect types come first. The order of these puts has no
        // effect on the result, because no two of them share a key.
        adapters.put(LinkUserItem.class, new LinkUserItemDecoder());
        adapters.put(LinkSettingItem.class, new LinkSettingItemDecoder());
        adapters.put(EffectItem.class, new EffectItemProtoDecoder());
        adapters.put(BannerInfo.class, new BannerInfoAdapter());
        adapters.put(CollapseInfo.class, new CollapseInfoDecoder());
        // ActivityPanelInfo and its nested PanelInfo are keyed separately, because a HashMap
        // lookup matches the exact class key and would not find the outer type's entry for the
        // inner one.
        adapters.put(ActivityPanelInfo.class, new BannerDataDecoder());
        adapters.put(ActivityPanelInfo.PanelInfo.class, new PanelInfoDecoder());
        // Same pattern for RoomList and its nested RoomListItem: the outer and inner types each
        // get their own adapter entry.
        adapters.put(RoomList.class, new RoomListDecoder());
        adapters.put(RoomList.RoomListItem.class, new RoomListItemDecoder());
        adapters.put(TextWrapper.class, new TextWrapperDecoder());
        adapters.put(TitleInfo.class, new TitleInfoAdapter());
        adapters.put(ImageTextInfo.class, new ImageTextInfoAdapter());
        adapters.put(ScoreInfo.class, new ScoreInfoDecoder());
        adapters.put(MessageInfo.class, new MessageInfoDecoder());
        // Gift models follow; each of these six classes gets its own adapter instance.
        adapters.put(GiftInfo.class, new GiftInfoDecoder());
        adapters.put(GiftListData.class, new GameExtraInfo());
        adapters.put(GiftCountInfo.class, new GiftCountInfoDecoder());
        adapters.put(GiftCountItem.class, new GiftCountItemDecoder());
        adapters.put(GiftCountSetting.class, new GiftCountSettingDecoder());
        adapters.put(GameGiftItem.class, new GameGiftItemDecoder());
        // Free-cell models close the list; each of the four classes gets a separate adapter
        // instance.
        adapters.put(FreeCellItem.class, new FreeCellItemDecoder());
        adapters.put(AudioFocusListener.class, new AudioFocusListenerDecoder());
        adapters.put(FreeCellInfo.class, new FreeCellInfoDecoder());
        adapters.put(FreeCellPair.class, new FreeCellPairDecoder());
    }
}
