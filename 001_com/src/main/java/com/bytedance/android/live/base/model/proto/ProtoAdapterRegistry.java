/*
 * Fills a map supplied by the caller so that each message model class, and many of the types
 * nested inside them, is keyed to its own new ProtoAdapter decoder instance. The only entry point
 * is registerAdapters. It first offers the call to PatchProxy along with the static patchRedirect
 * field, and only when that call reports no handling does it run a straight sequence of put calls.
 * The method writes no field of this class and returns nothing, so every result lands in the map
 * argument, which the caller owns and reads afterwards. Because put replaces the value for a key
 * that is already present, calling the method again swaps each listed decoder for a new instance
 * and leaves unrelated keys alone.
 */
package com.bytedance.android.live.base.model.proto;

import com.bytedance.android.livesdk.message.model.DailyRankMessage;
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessage;
import com.bytedance.android.livesdk.message.model.LotteryEventMessage;
import com.bytedance.android.livesdk.message.model.RankInfo;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.livesdk.message.model.StampMessage;
import com.bytedance.android.livesdk.message.model.StampMessageInfo;
import com.bytedance.android.livesdk.message.model.VIPInfoMessage;
import com.bytedance.android.livesdk.message.model.VIPSeatMessage;
import com.bytedance.android.livesdk.message.model.UserLevelMessage;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessage;
import com.bytedance.android.livesdk.message.model.ListMessage;
import com.bytedance.android.livesdk.message.model.DecorationListMessage;
import com.bytedance.android.livesdk.message.model.UserMessage;
import com.bytedance.android.livesdk.message.model.GiftComposeMessage;
import com.bytedance.android.livesdk.message.model.TextMessage;
import com.bytedance.android.livesdk.message.model.CountMessage;
import com.bytedance.android.livesdk.message.model.TimedMessage;
import com.bytedance.android.livesdk.message.model.ExtendedMessage;
import com.bytedance.android.livesdk.message.model.TextPairMessage;
import com.bytedance.android.livesdk.message.model.ComplexMessage;
import com.bytedance.android.livesdk.message.model.MessageWithCount;
import com.bytedance.android.livesdk.message.model.FollowGuideMessage;
import com.bytedance.android.livesdk.message.model.ShortTextMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage;
import com.bytedance.android.livesdk.message.model.UserGiftMessage;
import com.bytedance.android.livesdk.message.model.GameInviteMessage;
import com.bytedance.android.livesdk.message.model.ContentMessage;
import com.bytedance.android.livesdk.message.model.CountMessage2;
import com.bytedance.android.livesdk.message.model.IdListMessage;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.android.livesdk.message.model.GroupMessage;
import com.bytedance.android.livesdk.message.model.ImageEntry;
import com.bytedance.android.livesdk.message.model.ScoreMessage;
import com.bytedance.android.livesdk.message.model.DeleteMessage;
import com.bytedance.android.livesdk.message.model.JsonMessage;
import com.bytedance.android.livesdk.message.model.CodeMessage;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.android.livesdk.message.model.RoomMessageBody;
import com.bytedance.android.livesdk.message.model.RankListMessage;
import com.bytedance.android.livesdk.message.model.BattleSettingMessage;
import com.bytedance.android.livesdk.message.model.BattleInfoMessage;
import com.bytedance.android.livesdk.message.model.RoomUserMessage;
import com.bytedance.android.livesdk.message.model.DynamicEmojiMessage;
import com.bytedance.android.livesdk.message.model.EmojiMessage;
import com.bytedance.android.livesdk.message.model.BqMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.message.model.NoticeMessage;
import com.bytedance.android.livesdk.message.model.BroadcastMessage;
import com.bytedance.android.livesdk.message.model.EntryListMessage;
import com.bytedance.android.livesdk.message.model.LinkerMessage;
import com.bytedance.android.livesdk.message.model.SimpleMessage;
import com.bytedance.android.livesdk.message.model.UpdatedProductList;
import com.bytedance.android.livesdk.message.model.EventMessage;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.message.model.TextEventMessage;
import com.bytedance.android.livesdk.message.model.FanClubMessage;
import com.bytedance.android.livesdk.message.model.BaseOnlyMessage;
import com.bytedance.android.livesdk.message.model.RoomTagMessage;
import com.bytedance.android.livesdk.message.model.PollMessage;
import com.bytedance.android.livesdk.message.model.QuizMessage;
import com.bytedance.android.livesdk.message.model.ChatListMessage;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdk.message.model.LikeMessage;
import com.bytedance.android.livesdk.message.model.ScreenMessage;
import com.bytedance.android.livesdk.message.model.RankEntryMessage;
import com.bytedance.android.livesdk.message.model.MemberCountMessage;
import com.bytedance.android.livesdk.message.model.StringPairMessage;
import com.bytedance.android.livesdk.message.model.ImageMessage;
import com.bytedance.android.livesdk.message.model.IntFieldsMessage;
import com.bytedance.android.livesdk.message.model.ListMessage2;
import com.bytedance.android.livesdk.message.model.ListWrapperMessage;
import com.bytedance.android.livesdk.message.model.TextEntry;
import com.bytedance.android.livesdk.message.model.TextWrapperMessage;
import com.bytedance.android.livesdk.message.model.TextMessage2;
import com.bytedance.android.livesdk.message.model.RoomStatsMessage;
import com.bytedance.android.livesdk.message.model.MapMessage;
import com.bytedance.android.livesdk.message.model.ControlMessage;
import com.bytedance.android.livesdk.message.model.GuideMessage;
import com.bytedance.android.livesdk.message.model.ToastMessage;
import com.bytedance.android.livesdk.message.model.HintMessage;
import com.bytedance.android.livesdk.message.model.BadgeMessage;
import com.bytedance.android.livesdk.message.model.PendantMessage;
import com.bytedance.android.livesdk.message.model.GoalMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage;
import com.bytedance.android.livesdk.message.model.RoomStateMessage;
import com.bytedance.android.livesdk.message.model.BtMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage2;
import com.bytedance.android.livesdk.message.model.ActivityMessage;
import com.bytedance.android.livesdk.message.model.NotifyMessage;
import com.bytedance.android.livesdk.message.model.SyncMessage;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;
import com.bytedance.android.livesdk.message.model.ConfigMessage;
import com.bytedance.android.livesdk.message.model.ContentMessage2;
import com.bytedance.android.livesdk.message.model.MapMessage2;
import com.bytedance.android.livesdk.message.model.ImageStickerMessage;
import com.bytedance.android.livesdk.message.model.GiftBannerMessage;
import com.bytedance.android.livesdk.message.model.TaskInfo;
import com.bytedance.android.livesdk.message.model.PromptMessage;
import com.bytedance.android.livesdk.message.model.LinkMessage3;
import com.bytedance.android.livesdk.message.model.RewardMessage;
import com.bytedance.android.livesdk.message.model.WishListMessage;
import com.bytedance.android.livesdk.message.model.WelcomeMessage;
import com.bytedance.android.livesdk.message.model.ExchangeMessage;
import com.bytedance.android.livesdk.message.model.MessageDataDecoder;
import com.bytedance.android.livesdk.message.model.MessageListDecoder;
import com.bytedance.android.livesdk.message.model.ImageWrapperDecoder;
import com.bytedance.android.livesdk.message.model.PairDecoder;
import com.bytedance.android.livesdk.message.model.MapFieldDecoder;
import com.bytedance.android.livesdk.message.model.ItemDecoder;
import com.bytedance.android.livesdk.message.model.GroupDecoder;
import com.bytedance.android.livesdk.message.model.NestedGroupDecoder;
import com.bytedance.android.livesdk.message.model.RichTextMessageDecoder;
import com.bytedance.android.livesdk.message.model.UserMessageDecoder;
import com.bytedance.android.livesdk.message.model.RangeDecoder;
import com.bytedance.android.livesdk.message.model.FrameDecoder;
import com.bytedance.android.livesdk.message.model.EmojiMessageDecoder;
import com.bytedance.android.livesdk.message.model.ImageMessageDecoder;
import com.bytedance.android.livesdk.message.model.ListMessageDecoder;
import com.bytedance.android.livesdk.message.model.ChatRoomMessageDecoder;
import com.bytedance.android.livesdk.message.model.BytesMessageDecoder;
import com.bytedance.android.livesdk.message.model.StatsMessageDecoder;
import com.bytedance.android.livesdk.message.model.AssetMessageDecoder;
import com.bytedance.android.livesdk.message.model.MapMessageDecoder;
import com.bytedance.android.livesdk.message.model.StringPairMessageDecoder;
import com.bytedance.android.livesdk.message.model.CountMessageDecoder;
import com.bytedance.android.livesdk.message.model.MetadataMessageDecoder;
import com.bytedance.android.livesdk.message.model.ImagePairMessageDecoder;
import com.bytedance.android.livesdk.message.model.ListMessageDecoder2;
import com.bytedance.android.livesdk.message.model.UserAreaMessageDecoder;
import com.bytedance.android.livesdk.message.model.ChatMessageDecoder;
import com.bytedance.android.livesdk.message.model.SeatMessageDecoder;
import com.bytedance.android.livesdk.message.model.TextMessageDecoder;
import com.bytedance.android.livesdk.message.model.RichTextSegmentDecoder;
import com.bytedance.android.livesdk.message.model.RichTextMessageDecoder2;
import com.bytedance.android.livesdk.message.model.BannerMessageDecoder;
import com.bytedance.android.livesdk.message.model.ProgressMessageDecoder;
import com.bytedance.android.livesdk.message.model.UserLevelMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomMessageBodyBuilderDecoder;
import com.bytedance.android.livesdk.message.model.AnchorStatusMessageDecoder;
import com.bytedance.android.livesdk.message.model.PlainListMessageDecoder;
import com.bytedance.android.livesdk.message.model.DailyRankMessageDecoder;
import com.bytedance.android.livesdk.message.model.DecorationListMessageDecoder;
import com.bytedance.android.livesdk.message.model.PlainUserMessageDecoder;
import com.bytedance.android.livesdk.message.model.GiftComposeMessageDecoder;
import com.bytedance.android.livesdk.message.model.PlainTextMessageDecoder;
import com.bytedance.android.livesdk.message.model.SimpleCountMessageDecoder;
import com.bytedance.android.livesdk.message.model.TimedMessageDecoder;
import com.bytedance.android.livesdk.message.model.ExtendedMessageDecoder;
import com.bytedance.android.livesdk.message.model.TextPairMessageDecoder;
import com.bytedance.android.livesdk.message.model.ComplexMessageDecoder;
import com.bytedance.android.livesdk.message.model.ComplexMessageEntryDecoder;
import com.bytedance.android.livesdk.message.model.MessageWithCountDecoder;
import com.bytedance.android.livesdk.message.model.FansclubStatisticMessageDecoder;
import com.bytedance.android.livesdk.message.model.ImageMessageDecoder2;
import com.bytedance.android.livesdk.message.model.ShortTextMessageDecoder;
import com.bytedance.android.livesdk.message.model.GiftMessageDecoder;
import com.bytedance.android.livesdk.message.model.GiftInfoDecoder;
import com.bytedance.android.livesdk.message.model.UserGiftMessageDecoder;
import com.bytedance.android.livesdk.message.model.StatsDecoder;
import com.bytedance.android.livesdk.message.model.DetailDecoder;
import com.bytedance.android.livesdk.message.model.SummaryMessageDecoder;
import com.bytedance.android.livesdk.message.model.TitleDecoder;
import com.bytedance.android.livesdk.message.model.ItemDecoder2;
import com.bytedance.android.livesdk.message.model.ContentMessageDecoder;
import com.bytedance.android.livesdk.message.model.CountMessageDecoder2;
import com.bytedance.android.livesdk.message.model.IdListMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomMessageDecoder;
import com.bytedance.android.livesdk.message.model.LinkMessageDecoder;
import com.bytedance.android.livesdk.message.model.GroupMessageDecoder;
import com.bytedance.android.livesdk.message.model.ImageEntryDecoder;
import com.bytedance.android.livesdk.message.model.ScoreMessageDecoder;
import com.bytedance.android.livesdk.message.model.IdsMessageDecoder;
import com.bytedance.android.livesdk.message.model.JsonMessageDecoder;
import com.bytedance.android.livesdk.message.model.CodeMessageDecoder;
import com.bytedance.android.livesdk.message.model.UserMessageDecoder2;
import com.bytedance.android.livesdk.message.model.RoomMessageDecoder2;
import com.bytedance.android.livesdk.message.model.RankListMessageDecoder;
import com.bytedance.android.livesdk.message.model.RankEntryListDecoder;
import com.bytedance.android.livesdk.message.model.RankEntryDecoder;
import com.bytedance.android.livesdk.message.model.BattleSettingMessageDecoder;
import com.bytedance.android.livesdk.message.model.BattleInfoMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomUserMessageDecoder;
import com.bytedance.android.livesdk.message.model.DynamicEmojiMessageDecoder;
import com.bytedance.android.livesdk.message.model.TalkRoomMessageDecoder;
import com.bytedance.android.livesdk.message.model.EmojiItemDecoder;
import com.bytedance.android.livesdk.message.model.EmojiGroupListDecoder;
import com.bytedance.android.livesdk.message.model.BqMessageDecoder;
import com.bytedance.android.livesdk.message.model.BrAImageDecoder;
import com.bytedance.android.livesdk.message.model.BrMessageDecoder;
import com.bytedance.android.livesdk.message.model.NoticeMessageDecoder;
import com.bytedance.android.livesdk.message.model.BroadcastMessageDecoder;
import com.bytedance.android.livesdk.message.model.EntryListMessageDecoder;
import com.bytedance.android.livesdk.message.model.EntryDecoder;
import com.bytedance.android.livesdk.message.model.LinkerMessageDecoder;
import com.bytedance.android.livesdk.message.model.SimpleMessageDecoder;
import com.bytedance.android.livesdk.message.model.UpdatedProductListDecoder;
import com.bytedance.android.livesdk.message.model.EventMessageDecoder;
import com.bytedance.android.livesdk.message.model.LotteryEventMessageDecoder;
import com.bytedance.android.livesdk.message.model.PortalMessage;
import com.bytedance.android.livesdk.message.model.PortalMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomMessageDecoder3;
import com.bytedance.android.livesdk.message.model.TextEventMessageDecoder;
import com.bytedance.android.livesdk.message.model.NestedInfoDecoder;
import com.bytedance.android.livesdk.message.model.InfoMessageDecoder;
import com.bytedance.android.livesdk.message.model.BaseOnlyMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomTagMessageDecoder;
import com.bytedance.android.livesdk.message.model.PollMessageDecoder;
import com.bytedance.android.livesdk.message.model.QuizMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomStatsMessageDecoder;
import com.bytedance.android.livesdk.message.model.StatEntryDecoder;
import com.bytedance.android.livesdk.message.model.ControlMessageDecoder;
import com.bytedance.android.livesdk.message.model.GuideMessageDecoder;
import com.bytedance.android.livesdk.message.model.ToastMessageDecoder;
import com.bytedance.android.livesdk.message.model.ChatListMessageDecoder;
import com.bytedance.android.livesdk.message.model.ShareMessageDecoder;
import com.bytedance.android.livesdk.message.model.LikeMessageDecoder;
import com.bytedance.android.livesdk.message.model.ScreenMessageDecoder;
import com.bytedance.android.livesdk.message.model.NestedCountDecoder;
import com.bytedance.android.livesdk.message.model.RankEntryMessageDecoder;
import com.bytedance.android.livesdk.message.model.UserWrapperDecoder;
import com.bytedance.android.livesdk.message.model.UserInfoWrapperDecoder;
import com.bytedance.android.livesdk.message.model.MemberInfoDecoder;
import com.bytedance.android.livesdk.message.model.MemberCountMessageDecoder;
import com.bytedance.android.livesdk.message.model.StringPairMessageDecoder2;
import com.bytedance.android.livesdk.message.model.ImageMessageDecoder3;
import com.bytedance.android.livesdk.message.model.IntFieldsMessageDecoder;
import com.bytedance.android.livesdk.message.model.ListMessageDecoder3;
import com.bytedance.android.livesdk.message.model.ListWrapperMessageDecoder;
import com.bytedance.android.livesdk.message.model.TextWrapperMessageDecoder;
import com.bytedance.android.livesdk.message.model.TextEntryDecoder;
import com.bytedance.android.livesdk.message.model.TextMessageDecoder2;
import com.bytedance.android.livesdk.message.model.RankInfoDecoder;
import com.bytedance.android.livesdk.message.model.RankListAwardDecoder;
import com.bytedance.android.livesdk.message.model.MapMessageDecoder2;
import com.bytedance.android.livesdk.message.model.HintMessageDecoder;
import com.bytedance.android.livesdk.message.model.BadgeMessageDecoder;
import com.bytedance.android.livesdk.message.model.PendantMessageDecoder;
import com.bytedance.android.livesdk.message.model.GoalMessageDecoder;
import com.bytedance.android.livesdk.message.model.BasicChatMessageDecoder;
import com.bytedance.android.livesdk.message.model.ListItemDecoder;
import com.bytedance.android.livesdk.message.model.BtMessageDecoder;
import com.bytedance.android.livesdk.message.model.RoomStateMessageDecoder;
import com.bytedance.android.livesdk.message.model.ChatMessage2Decoder;
import com.bytedance.android.livesdk.message.model.ActivityMessageDecoder;
import com.bytedance.android.livesdk.message.model.NotifyMessageDecoder;
import com.bytedance.android.livesdk.message.model.SyncMessageDecoder;
import com.bytedance.android.livesdk.message.model.ChatTextMessageDecoder;
import com.bytedance.android.livesdk.message.model.ConfigMessageDecoder;
import com.bytedance.android.livesdk.message.model.StampMessageInfoDecoder;
import com.bytedance.android.livesdk.message.model.StampMessageDecoder;
import com.bytedance.android.livesdk.message.model.ContentMessageDecoder2;
import com.bytedance.android.livesdk.message.model.MessageWrapperDecoder;
import com.bytedance.android.livesdk.message.model.ScoreInfoDecoder;
import com.bytedance.android.livesdk.message.model.MapMessageDecoder3;
import com.bytedance.android.livesdk.message.model.ImageStickerMessageDecoder;
import com.bytedance.android.livesdk.message.model.GiftBannerMessageDecoder;
import com.bytedance.android.livesdk.message.model.TaskInfoDecoder;
import com.bytedance.android.livesdk.message.model.PromptMessageDecoder;
import com.bytedance.android.livesdk.message.model.VipInfoMessageDecoder;
import com.bytedance.android.livesdk.message.model.VipSeatMessageDecoder;
import com.bytedance.android.livesdk.message.model.BeginnerGuideMessage;
import com.bytedance.android.livesdk.message.model.LinkMessageDecoder2;
import com.bytedance.android.livesdk.message.model.RewardMessageDecoder;
import com.bytedance.android.livesdk.message.model.WishDecoder;
import com.bytedance.android.livesdk.message.model.WishListMessageDecoder;
import com.bytedance.android.livesdk.message.model.WelcomeMessageDecoder;
import com.bytedance.android.livesdk.message.model.ExchangeMessageDecoder;
import com.bytedance.android.livesdk.message.model.StatsMessage;
import com.bytedance.android.livesdk.message.model.AssetMessage;
import com.bytedance.android.livesdk.message.model.MapDataMessage;
import com.bytedance.android.livesdk.message.model.CnyRewardMessage;
import com.bytedance.android.livesdk.message.model.CountDataMessage;
import com.bytedance.android.livesdk.message.model.MetadataMessage;
import com.bytedance.android.livesdk.message.model.ImagePairMessage;
import com.bytedance.android.livesdk.message.model.MessageList;
import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage3;
import com.bytedance.android.livesdk.message.model.SeatMessage;
import com.bytedance.android.livesdk.message.model.TextMessage3;
import com.bytedance.android.livesdk.message.model.RichTextMessage;
import com.bytedance.android.livesdk.message.model.BannerMessage;
import com.bytedance.android.livesdk.message.model.ProgressMessage;
import com.bytedance.android.livesdk.message.model.BannerUpdateMessage;
import com.bytedance.android.livesdk.message.model.AudioFocusManager;
import com.bytedance.android.livesdk.message.model.AutoCoverMessage;
import com.bytedance.android.livesdk.message.model.AnchorBackRecordMessage;
import com.bytedance.android.livesdk.message.model.EmojiGroupMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * The class is final and declares no constructor, so it has Java's default public no-argument
 * constructor. registerAdapters is an instance method, so a caller must create an instance before
 * any registration can happen.
 */
public final class ProtoAdapterRegistry {
    private static final Map<Class, ProtoAdapter> adapterMap = new HashMap<>();
    /**
     * This field is public, static and not final, so code outside the class can assign it, and
     * every instance sees the same value. Each registerAdapters call passes the field's current
     * value to PatchProxy.proxy, and the method's behaviour depends on what that call reports.
     */
    public static ChangeQuickRedirect patchRedirect;

    // Registers the protobuf decoder for each message model class; skipped when a Robust patch handles the call.
    public final void registerAdapters(Map<Class, ProtoAdapter> map) {
        // The argument array holds only the map, so a handled path receives the same map the body
        // below would fill. When isSupported is true, the method returns before the first put, and
        // this method leaves the map exactly as it was. When it is false, execution falls through
        // to the registrations.
        if (PatchProxy.proxy(new Object[]{map}, this, patchRedirect, false, 117).isSupported) {
            return;
        }
        // The map must be non-null and must accept put, or the first put here throws; any entries
        // already added before a failing put stay in the map. No class is put twice in this
        // method, so within one call the order of these lines does not change the final contents.
        // These two classes come from another package and are written out in full because they are
        // not imported.
        map.put(com.bytedance.android.live.liveinteract.api.data.model.message.InteractMessage.class, new com.bytedance.android.live.liveinteract.api.data.model.message.InteractMessageDecoder());
        // A Class key is matched by Class.equals, which is identity, so the nested
        // InteractMessage.Entry is a separate key from its outer class. A lookup with
        // InteractMessage.Entry.class returns the InteractMessageEntryDecoder made here and never
        // the outer decoder.
        map.put(com.bytedance.android.live.liveinteract.api.data.model.message.InteractMessage.Entry.class, new com.bytedance.android.live.liveinteract.api.data.model.message.InteractMessageEntryDecoder());
        // The map uses the raw types Class and ProtoAdapter, so the compiler accepts any decoder
        // under any key, and nothing here checks that a decoder fits the class it is stored under.
        // Pairings must be checked by hand when editing. For example, ImageMessage is stored with
        // ImageMessageDecoder3, FollowGuideMessage with ImageMessageDecoder2, and AutoCoverMessage
        // with ImageMessageDecoder.
        map.put(ImageMessage.class, new ImageMessageDecoder3());
        map.put(WelcomeMessage.class, new WelcomeMessageDecoder());
        map.put(VIPSeatMessage.class, new VipSeatMessageDecoder());
        // TextMessage2 takes TextMessageDecoder2, but the next line gives TextMessage3 the
        // unnumbered TextMessageDecoder. TextMessage itself takes PlainTextMessageDecoder further
        // down. To find the decoder for a text model, search by the key class, not by a decoder
        // name.
        map.put(TextMessage2.class, new TextMessageDecoder2());
        map.put(TextMessage3.class, new TextMessageDecoder());
        map.put(ExtendedMessage.class, new ExtendedMessageDecoder());
        map.put(BannerMessage.class, new BannerMessageDecoder());
        // The award message is keyed to RankListAwardDecoder. This is a separate key and decoder
        // from RankListMessage, which is registered later together with its own nested types.
        map.put(RankListAwardMessage.class, new RankListAwardDecoder());
        map.put(DecorationListMessage.class, new DecorationListMessageDecoder());
        map.put(BadgeMessage.class, new BadgeMessageDecoder());
        map.put(LinkerMessage.class, new LinkerMessageDecoder());
        map.put(ToastMessage.class, new ToastMessageDecoder());
        map.put(PollMessage.class, new PollMessageDecoder());
        map.put(TextEntry.class, new TextEntryDecoder());
        map.put(TextPairMessage.class, new TextPairMessageDecoder());
        // UserMessage takes PlainUserMessageDecoder. The decoder named UserMessageDecoder is
        // stored under UserScoreMessage, and UserMessageDecoder2 is stored under UserMessage2.
        // Replacing the decoder for one of these three models therefore means editing only the
        // line whose key is that model.
        map.put(UserMessage.class, new PlainUserMessageDecoder());
        map.put(JsonMessage.class, new JsonMessageDecoder());
        // GiftMessage3 is paired with RoomMessageDecoder, while GiftMessage takes
        // GiftMessageDecoder. RoomMessageDecoder2 and RoomMessageDecoder3 go to RoomMessageBody
        // and FollowMessage respectively, so the three room decoders serve three unrelated keys.
        map.put(GiftMessage3.class, new RoomMessageDecoder());
        map.put(CodeMessage.class, new CodeMessageDecoder());
        // MapMessage2 takes MapMessageDecoder3, and its nested ScoreInfo on the next line gets a
        // key of its own. MapMessage takes MapMessageDecoder2 and MapDataMessage takes
        // MapMessageDecoder, so the numbering of the three map decoders follows neither model
        // order nor model suffix.
        map.put(MapMessage2.class, new MapMessageDecoder3());
        map.put(MapMessage2.ScoreInfo.class, new ScoreInfoDecoder());
        map.put(ListMessage2.class, new ListMessageDecoder3());
        // CnyRewardMessage is given StringPairMessageDecoder, while StringPairMessage itself is
        // given StringPairMessageDecoder2 further down. Swapping these two lines by name alone
        // would change which decoder each class receives.
        map.put(CnyRewardMessage.class, new StringPairMessageDecoder());
        map.put(TextWrapperMessage.class, new TextWrapperMessageDecoder());
        map.put(GiftComposeMessage.class, new GiftComposeMessageDecoder());
        map.put(GuideMessage.class, new GuideMessageDecoder());
        map.put(MapMessage.class, new MapMessageDecoder2());
        map.put(NotifyMessage.class, new NotifyMessageDecoder());
        map.put(StampMessage.class, new StampMessageDecoder());
        // Here the suffixes match, CountMessage2 with CountMessageDecoder2. CountMessage takes
        // SimpleCountMessageDecoder, and CountDataMessage takes the unnumbered
        // CountMessageDecoder.
        map.put(CountMessage2.class, new CountMessageDecoder2());
        map.put(ShareMessage.class, new ShareMessageDecoder());
        map.put(DynamicEmojiMessage.class, new DynamicEmojiMessageDecoder());
        map.put(BattleInfoMessage.class, new BattleInfoMessageDecoder());
        map.put(MessageWithCount.class, new MessageWithCountDecoder());
        // ChatMessage3 takes the unnumbered ChatMessageDecoder. ChatMessage takes
        // BasicChatMessageDecoder and ChatMessage2 takes ChatMessage2Decoder, so each chat model
        // has a distinct decoder class, and the names do not show which key each one belongs to.
        map.put(ChatMessage3.class, new ChatMessageDecoder());
        map.put(TaskInfo.class, new TaskInfoDecoder());
        map.put(AudioFocusManager.class, new RichTextMessageDecoder());
        map.put(StatsMessage.class, new StatsMessageDecoder());
        // BannerUpdateMessage is paired with ChatRoomMessageDecoder, and the next line pairs
        // BeginnerGuideMessage with BytesMessageDecoder. Only these puts link each class to its
        // decoder, so removing a line leaves that class with no entry from this method.
        map.put(BannerUpdateMessage.class, new ChatRoomMessageDecoder());
        map.put(BeginnerGuideMessage.class, new BytesMessageDecoder());
        map.put(ChatListMessage.class, new ChatListMessageDecoder());
        map.put(VIPInfoMessage.class, new VipInfoMessageDecoder());
        map.put(RoomStatsMessage.class, new RoomStatsMessageDecoder());
        // A put for an outer class does not cover its nested classes, because the map lookup only
        // compares Class objects. StatEntry therefore needs its own line. Traced:
        // map.get(RoomStatsMessage.StatEntry.class) returns the StatEntryDecoder made here, and
        // map.get(RoomStatsMessage.class) returns the RoomStatsMessageDecoder from the line above.
        map.put(RoomStatsMessage.StatEntry.class, new StatEntryDecoder());
        map.put(ComplexMessage.class, new ComplexMessageDecoder());
        // The nested entry type of ComplexMessage gets its own key, right after the outer class,
        // in the same way as the other outer and nested pairs in this method.
        map.put(ComplexMessage.ComplexMessageEntry.class, new ComplexMessageEntryDecoder());
        map.put(ActivityMessage.class, new ActivityMessageDecoder());
        map.put(ChatMessage.class, new BasicChatMessageDecoder());
        map.put(CountMessage.class, new SimpleCountMessageDecoder());
        map.put(WishListMessage.class, new WishListMessageDecoder());
        // Wish is nested in WishListMessage and is keyed separately to WishDecoder. The outer list
        // class keeps WishListMessageDecoder from the line above.
        map.put(WishListMessage.Wish.class, new WishDecoder());
        map.put(FollowMessage.class, new RoomMessageDecoder3());
        map.put(RoomStateMessage.class, new RoomStateMessageDecoder());
        map.put(BarrageMessage.class, new UserAreaMessageDecoder());
        map.put(ConfigMessage.class, new ConfigMessageDecoder());
        map.put(FollowGuideMessage.class, new ImageMessageDecoder2());
        map.put(SyncMessage.class, new SyncMessageDecoder());
        map.put(RankInfo.class, new RankInfoDecoder());
        // GameInviteMessage is keyed here, and its four nested types each follow on their own
        // line. InviteInfo takes StatsDecoder, which is a different class from the
        // StatsMessageDecoder stored under StatsMessage. ItemInfo takes ItemDecoder2, while the
        // unnumbered ItemDecoder is stored under MessageCollection.Item.
        map.put(GameInviteMessage.class, new SummaryMessageDecoder());
        map.put(GameInviteMessage.InviteInfo.class, new StatsDecoder());
        map.put(GameInviteMessage.DetailInfo.class, new DetailDecoder());
        map.put(GameInviteMessage.ItemInfo.class, new ItemDecoder2());
        map.put(GameInviteMessage.TitleInfo.class, new TitleDecoder());
        map.put(GiftBannerMessage.class, new GiftBannerMessageDecoder());
        // LinkMessage2 takes BrMessageDecoder, and its nested BrEntry takes BrAImageDecoder on the
        // next line. LinkMessage takes LinkMessageDecoder and LinkMessage3 takes
        // LinkMessageDecoder2, so the three link models use decoders with unrelated suffixes.
        map.put(LinkMessage2.class, new BrMessageDecoder());
        map.put(LinkMessage2.BrEntry.class, new BrAImageDecoder());
        map.put(StampMessageInfo.class, new StampMessageInfoDecoder());
        map.put(GiftMessage.class, new GiftMessageDecoder());
        // Frame is not imported, so Frame and its two nested types are written fully qualified.
        // Frame.EmojiPart takes EmojiMessageDecoder, while the EmojiMessage class itself takes
        // TalkRoomMessageDecoder further down.
        map.put(com.bytedance.android.livesdk.message.model.Frame.class, new FrameDecoder());
        map.put(com.bytedance.android.livesdk.message.model.Frame.Range.class, new RangeDecoder());
        map.put(com.bytedance.android.livesdk.message.model.Frame.EmojiPart.class, new EmojiMessageDecoder());
        map.put(NoticeMessage.class, new NoticeMessageDecoder());
        map.put(LotteryEventMessage.class, new LotteryEventMessageDecoder());
        map.put(PortalMessage.class, new PortalMessageDecoder());
        // UserScoreMessage is written fully qualified because it is not imported. It takes
        // UserMessageDecoder, which is not the decoder used for UserMessage.
        map.put(com.bytedance.android.livesdk.message.model.UserScoreMessage.class, new UserMessageDecoder());
        // Three levels of nesting each get a key. Traced: map.get(RankListMessage.class) returns
        // RankListMessageDecoder, map.get(RankListMessage.RankEntryList.class) returns
        // RankEntryListDecoder, and map.get(RankListMessage.RankEntryList.RankEntry.class) returns
        // RankEntryDecoder, all made in this call.
        map.put(RankListMessage.class, new RankListMessageDecoder());
        map.put(RankListMessage.RankEntryList.class, new RankEntryListDecoder());
        map.put(RankListMessage.RankEntryList.RankEntry.class, new RankEntryDecoder());
        map.put(MemberCountMessage.class, new MemberCountMessageDecoder());
        // MemberCountMessage has three nested types, UserWrapper, MemberInfo and UserInfoWrapper.
        // Each one is keyed separately from the outer message and from the others.
        map.put(MemberCountMessage.UserWrapper.class, new UserWrapperDecoder());
        map.put(MemberCountMessage.MemberInfo.class, new MemberInfoDecoder());
        map.put(MemberCountMessage.UserInfoWrapper.class, new UserInfoWrapperDecoder());
        map.put(HintMessage.class, new HintMessageDecoder());
        map.put(IdListMessage.class, new IdListMessageDecoder());
        map.put(ListMessage.class, new PlainListMessageDecoder());
        map.put(ImagePairMessage.class, new ImagePairMessageDecoder());
        map.put(BaseOnlyMessage.class, new BaseOnlyMessageDecoder());
        map.put(ImageEntry.class, new ImageEntryDecoder());
        map.put(UserLevelMessage.class, new UserLevelMessageDecoder());
        // These three classes are not imported and are written fully qualified, each with a
        // decoder whose name matches the class name.
        map.put(com.bytedance.android.livesdk.message.model.UserSeqMessage.class, new com.bytedance.android.livesdk.message.model.UserSeqMessageDecoder());
        map.put(com.bytedance.android.livesdk.message.model.LuckyBoxMessage.class, new com.bytedance.android.livesdk.message.model.LuckyBoxMessageDecoder());
        map.put(com.bytedance.android.livesdk.message.model.OfficialRoomMessage.class, new com.bytedance.android.livesdk.message.model.OfficialRoomMessageDecoder());
        map.put(TextMessage.class, new PlainTextMessageDecoder());
        map.put(TextEventMessage.class, new TextEventMessageDecoder());
        map.put(SeatMessage.class, new SeatMessageDecoder());
        map.put(SimpleMessage.class, new SimpleMessageDecoder());
        map.put(EntryListMessage.class, new EntryListMessageDecoder());
        // Several classes in this method share the simple name Entry: InteractMessage.Entry,
        // EntryListMessage.Entry and RankEntryMessage.Entry. They are distinct Class objects, so
        // each is its own key and none overwrites another. This one takes EntryDecoder.
        map.put(EntryListMessage.Entry.class, new EntryDecoder());
        // MessageData is written fully qualified and takes MessageDataDecoder. The similarly named
        // MessageList and MessageCollection are separate keys with other decoders.
        map.put(com.bytedance.android.livesdk.message.model.MessageData.class, new MessageDataDecoder());
        map.put(RewardMessage.class, new RewardMessageDecoder());
        map.put(GroupMessage.class, new GroupMessageDecoder());
        map.put(QuizMessage.class, new QuizMessageDecoder());
        map.put(BattleSettingMessage.class, new BattleSettingMessageDecoder());
        // MessageList takes ListMessageDecoder2, ListMessage takes PlainListMessageDecoder,
        // ListMessage2 takes ListMessageDecoder3, and AnchorBackRecordMessage takes ListMessageDecoder. The
        // numbered suffixes do not line up between models and decoders.
        map.put(MessageList.class, new ListMessageDecoder2());
        map.put(ContentMessage.class, new ContentMessageDecoder());
        map.put(AssetMessage.class, new AssetMessageDecoder());
        // MapDataMessage takes the unnumbered MapMessageDecoder, and the next line gives
        // AutoCoverMessage the unnumbered ImageMessageDecoder. Both decoder names point to other
        // model classes.
        map.put(MapDataMessage.class, new MapMessageDecoder());
        map.put(AutoCoverMessage.class, new ImageMessageDecoder());
        // FanClubMessage takes InfoMessageDecoder, and its nested NestedInfo is keyed to
        // NestedInfoDecoder on the next line. FansclubStatisticMessage is a different class with
        // its own line further down.
        map.put(FanClubMessage.class, new InfoMessageDecoder());
        map.put(FanClubMessage.NestedInfo.class, new NestedInfoDecoder());
        map.put(RoomUserMessage.class, new RoomUserMessageDecoder());
        // RoomMessageBody takes RoomMessageDecoder2. AnchorStatusMessage.RoomMessageBodyBuilder is
        // a different class and takes RoomMessageBodyBuilderDecoder further down.
        map.put(RoomMessageBody.class, new RoomMessageDecoder2());
        map.put(UpdatedProductList.class, new UpdatedProductListDecoder());
        map.put(UserMessage2.class, new UserMessageDecoder2());
        map.put(CountDataMessage.class, new CountMessageDecoder());
        // ContentMessage2 takes MessageWrapperDecoder, and its nested ContentMessageBody takes
        // ContentMessageDecoder2 on the next line. The unnumbered ContentMessageDecoder belongs to
        // ContentMessage.
        map.put(ContentMessage2.class, new MessageWrapperDecoder());
        map.put(ContentMessage2.ContentMessageBody.class, new ContentMessageDecoder2());
        map.put(FansclubStatisticMessage.class, new FansclubStatisticMessageDecoder());
        map.put(GoalMessage.class, new GoalMessageDecoder());
        map.put(ListWrapperMessage.class, new ListWrapperMessageDecoder());
        map.put(RoomTagMessage.class, new RoomTagMessageDecoder());
        map.put(LinkMessage.class, new LinkMessageDecoder());
        // EmojiMessage takes TalkRoomMessageDecoder, while the decoder named EmojiMessageDecoder
        // sits under Frame.EmojiPart. DynamicEmojiMessage has its own DynamicEmojiMessageDecoder.
        map.put(EmojiMessage.class, new TalkRoomMessageDecoder());
        map.put(ChatTextMessage.class, new ChatTextMessageDecoder());
        map.put(ProgressMessage.class, new ProgressMessageDecoder());
        map.put(MetadataMessage.class, new MetadataMessageDecoder());
        map.put(ShortTextMessage.class, new ShortTextMessageDecoder());
        map.put(StringPairMessage.class, new StringPairMessageDecoder2());
        map.put(LinkMessage3.class, new LinkMessageDecoder2());
        map.put(ControlMessage.class, new ControlMessageDecoder());
        // GameStateMessage is written fully qualified with a decoder of matching name. It is a
        // separate key from GameInviteMessage and that class's nested types.
        map.put(com.bytedance.android.livesdk.message.model.GameStateMessage.class, new com.bytedance.android.livesdk.message.model.GameStateMessageDecoder());
        map.put(RankEntryMessage.class, new RankEntryMessageDecoder());
        // The nested Entry of RankEntryMessage takes NestedCountDecoder, not a decoder named after
        // entries. Its outer class takes RankEntryMessageDecoder on the line above.
        map.put(RankEntryMessage.Entry.class, new NestedCountDecoder());
        map.put(BroadcastMessage.class, new BroadcastMessageDecoder());
        map.put(ExchangeMessage.class, new ExchangeMessageDecoder());
        map.put(AnchorStatusMessage.class, new AnchorStatusMessageDecoder());
        // The nested builder type of AnchorStatusMessage is registered as a key of its own.
        // Without this line, a lookup by RoomMessageBodyBuilder.class would find no entry from
        // this method, since the outer class's key does not match it.
        map.put(AnchorStatusMessage.RoomMessageBodyBuilder.class, new RoomMessageBodyBuilderDecoder());
        map.put(ScreenMessage.class, new ScreenMessageDecoder());
        map.put(AnchorBackRecordMessage.class, new ListMessageDecoder());
        map.put(EventMessage.class, new EventMessageDecoder());
        map.put(PromptMessage.class, new PromptMessageDecoder());
        map.put(LikeMessage.class, new LikeMessageDecoder());
        map.put(IntFieldsMessage.class, new IntFieldsMessageDecoder());
        map.put(TimedMessage.class, new TimedMessageDecoder());
        // DeleteMessage takes IdsMessageDecoder, while IdListMessage takes IdListMessageDecoder.
        // The two decoders are different classes with similar names.
        map.put(DeleteMessage.class, new IdsMessageDecoder());
        map.put(BtMessage.class, new BtMessageDecoder());
        // BtMessage.Item takes ListItemDecoder. The other item keys are MessageCollection.Item,
        // which takes ItemDecoder, and GameInviteMessage.ItemInfo, which takes ItemDecoder2, so
        // three different decoders serve the item types.
        map.put(BtMessage.Item.class, new ListItemDecoder());
        // MessageCollection and six nested types follow: Item, NestedGroup, Group, Pair,
        // ImageWrapper and MapField, each on its own put. The outer class takes
        // MessageListDecoder, while MessageList is a separate class keyed to ListMessageDecoder2.
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.class, new MessageListDecoder());
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.Item.class, new ItemDecoder());
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.NestedGroup.class, new NestedGroupDecoder());
        // MessageCollection.Group takes GroupDecoder, and NestedGroup above takes
        // NestedGroupDecoder. GroupMessage is a separate top-level key with GroupMessageDecoder.
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.Group.class, new GroupDecoder());
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.Pair.class, new PairDecoder());
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.ImageWrapper.class, new ImageWrapperDecoder());
        map.put(com.bytedance.android.livesdk.message.model.MessageCollection.MapField.class, new MapFieldDecoder());
        map.put(ImageStickerMessage.class, new ImageStickerMessageDecoder());
        map.put(DailyRankMessage.class, new DailyRankMessageDecoder());
        map.put(ChatMessage2.class, new ChatMessage2Decoder());
        map.put(RichTextMessage.class, new RichTextMessageDecoder2());
        // The nested RichTextSegment has a separate key from RichTextMessage. AudioFocusManager,
        // registered earlier, is a different class again and uses RichTextMessageDecoder.
        map.put(RichTextMessage.RichTextSegment.class, new RichTextSegmentDecoder());
        map.put(PendantMessage.class, new PendantMessageDecoder());
        // UserGiftMessage and its nested GiftInfo are keyed on consecutive lines. GiftInfo takes
        // GiftInfoDecoder, which is separate from the GiftMessageDecoder stored under GiftMessage.
        map.put(UserGiftMessage.class, new UserGiftMessageDecoder());
        map.put(UserGiftMessage.GiftInfo.class, new GiftInfoDecoder());
        map.put(ScoreMessage.class, new ScoreMessageDecoder());
        map.put(BqMessage.class, new BqMessageDecoder());
        // Only the two nested types of EmojiGroupMessage, EmojiGroupList and EmojiItem, are put
        // here. The outer EmojiGroupMessage class is not among the keys this method adds. After
        // the next line the method returns, and every entry it added remains in the caller's map.
        map.put(EmojiGroupMessage.EmojiGroupList.class, new EmojiGroupListDecoder());
        map.put(EmojiGroupMessage.EmojiItem.class, new EmojiItemDecoder());
    }

}
