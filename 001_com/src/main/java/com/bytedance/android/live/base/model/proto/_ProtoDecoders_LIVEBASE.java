/*
 * Fills a map supplied by the caller. Each entry ties a model class from the message, room,
 * linker, user, shopping, feed, VIP and gift packages to a freshly built ProtoAdapter, so code
 * holding the map can look up an adapter by class object. The single entry point, inject, first
 * offers the call to Robust's PatchProxy through the static changeQuickRedirect field. It runs the
 * puts only when that redirect does not report the call as handled. The puts do not depend on one
 * another, and no class is used as a key twice, so their order has no effect on later lookups.
 */
package com.bytedance.android.live.base.model.proto;

import com.bytedance.android.live.base.model.FansClubMember;
import com.bytedance.android.live.base.model.FlexImageModel;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model._CateCell_ProtoDecoder;
import com.bytedance.android.live.base.model._Category_ProtoDecoder;
import com.bytedance.android.live.base.model._FansClubMember_ProtoDecoder;
import com.bytedance.android.live.base.model._FlexImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_Content_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.CateCell;
import com.bytedance.android.live.base.model.banner.BannerModel;
import com.bytedance.android.live.base.model.banner.FeedBannerContainer;
import com.bytedance.android.live.base.model.banner.RankRoundBanner;
import com.bytedance.android.live.base.model.banner._FeedBannerContainer_ProtoDecoder;
import com.bytedance.android.live.base.model.banner._FeedBanner_ProtoDecoder;
import com.bytedance.android.live.base.model.banner._RankRoundBanner_ProtoDecoder;
import com.bytedance.android.live.base.model.Category;
import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.feed._FeedExtra_LogPb_ProtoDecoder;
import com.bytedance.android.live.base.model.feed._FeedExtra_ProtoDecoder;
import com.bytedance.android.live.base.model.feed._FeedItem_ProtoDecoder;
import com.bytedance.android.live.base.model.live.RankUser;
import com.bytedance.android.live.base.model.live.Ranking;
import com.bytedance.android.live.base.model.live.RoomStats;
import com.bytedance.android.live.base.model.live._RankUser_ProtoDecoder;
import com.bytedance.android.live.base.model.live._Ranking_ProtoDecoder;
import com.bytedance.android.live.base.model.live._RoomStats_ProtoDecoder;
import com.bytedance.android.live.base.model.live._RoomStats_UserComposition_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping.SkuInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedCampaignInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedCouponInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedProductInfo;
import com.bytedance.android.live.base.model.shopping.UpdatedSkuInfo;
import com.bytedance.android.live.base.model.shopping._SkuInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedCampaignInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedCouponInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedProductInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.shopping._UpdatedSkuInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.tab.TabItem;
import com.bytedance.android.live.base.model.tab._TabItem_ProtoDecoder;
import com.bytedance.android.live.base.model.user.AuthenticationInfo;
import com.bytedance.android.live.base.model.user.FansClubData;
import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.FraternityInfo;
import com.bytedance.android.live.base.model.user.GradeIcon;
import com.bytedance.android.live.base.model.user.NobleLevelInfo;
import com.bytedance.android.live.base.model.user.PoiInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.UserAttr;
import com.bytedance.android.live.base.model.user.UserDiamondGrade;
import com.bytedance.android.live.base.model.user.UserLevelBadge;
import com.bytedance.android.live.base.model.user.UserLevelInfo;
import com.bytedance.android.live.base.model.user.UserLevelType;
import com.bytedance.android.live.base.model.user.UserMediaInfo;
import com.bytedance.android.live.base.model.user.UserVideoStats;
import com.bytedance.android.live.base.model.user._ActivityRewardInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._AnchorInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._AnchorLevel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._AuthenticationInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._Author_ProtoDecoder;
import com.bytedance.android.live.base.model.user._BorderInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._FansClubData_ProtoDecoder;
import com.bytedance.android.live.base.model.user._FansClubData_UserBadge_ProtoDecoder;
import com.bytedance.android.live.base.model.user._FollowInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._FraternityInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._GradeIcon_ProtoDecoder;
import com.bytedance.android.live.base.model.user._NobleLevelInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._PoiInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user._UserAttr_ProtoDecoder;
import com.bytedance.android.live.base.model.user._UserHonor_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_OwnRoom_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.live.base.model.user._XiguaUserParams_ProtoDecoder;
import com.bytedance.android.live.base.model.user._XiguaUserParams_RocketSchema_ProtoDecoder;
import com.bytedance.android.live.base.model.user._XiguaUserParams_UserExtendInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.user.ActivityRewardInfo;
import com.bytedance.android.live.base.model.vip.UserVipInfo;
import com.bytedance.android.live.base.model.vip.VIPOpenInfo;
import com.bytedance.android.live.base.model.vip.VipBadge;
import com.bytedance.android.live.base.model.vip._UserVipInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.vip._VIPOpenInfo_ProtoDecoder;
import com.bytedance.android.live.base.model.vip._VipBadge_ProtoDecoder;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model._TalkRoomDynamicEmoji_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model.DoodleTemplate;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftInfo;
import com.bytedance.android.livesdk.gift.model.GiftOperation;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.model.GiftStructFansClubInfo;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.model._DoodleTemplate_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftBanner_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftOperation_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftPage_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._GiftStructFansClubInfo_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._Gift_ProtoDecoder;
import com.bytedance.android.livesdk.gift.model._Prop_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.backtrace.AnchorBackRecordData;
import com.bytedance.android.livesdkapi.depend.model.backtrace._AnchorBackRecordData_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo;
import com.bytedance.android.livesdkapi.depend.model.live.BattleMode;
import com.bytedance.android.livesdkapi.depend.model.live.BattleScorePair;
import com.bytedance.android.livesdkapi.depend.model.live.BattleScorePairInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSetting;
import com.bytedance.android.livesdkapi.depend.model.live.BattleSettingInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.BattleTask;
import com.bytedance.android.livesdkapi.depend.model.live.BurstInfo;
import com.bytedance.android.livesdkapi.depend.model.live.ChannelInfo;
import com.bytedance.android.livesdkapi.depend.model.live.ChannelInfoInRoom;
import com.bytedance.android.livesdkapi.depend.model.live.CommentConfig;
import com.bytedance.android.livesdkapi.depend.model.live.GameExtraInfo;
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus;
import com.bytedance.android.livesdkapi.depend.model.live.ShortTermIndicatorConfig;
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrl;
import com.bytedance.android.livesdkapi.depend.model.live._BannerInRoom_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleMode_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleMode_StealTowerData_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleScorePairInRoom_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleScorePair_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleSettingInRoom_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BattleTask_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BurstInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._ChannelInfoInRoom_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._ChannelInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._CommentConfig_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._GameExtraInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._LiveCoreSDKData_Options_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._LiveCoreSDKData_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._LiveCoreSDKData_PullData_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._LiveCoreSDKData_Quality_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._LiveNearbyTVInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._LivePlayTagInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._MatchInfo_FollowBtnSkin_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._MatchInfo_MatchSkinInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._MatchInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._OfficialChannelInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._OfficialRoomInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._Reservation_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomAuthStatus_OffReason_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomAuthStatus_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomCart_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomDecoration_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomLinkInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomTab_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomUserAttr_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._Room_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._ShortTermIndicatorConfig_Element_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._ShortTermIndicatorConfig_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._StreamUrlExtra_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._StreamUrlExtra_SrConfig_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._StreamUrl_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._TopFanTicket_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._UserHealthScoreInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.RoomCart;
import com.bytedance.android.livesdkapi.depend.model.live.Reservation;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo;
import com.bytedance.android.livesdkapi.depend.model.live.RoomTab;
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrlExtra;
import com.bytedance.android.livesdkapi.depend.model.live.TopFanTicket;
import com.bytedance.android.livesdkapi.depend.model.live.UserHealthScoreInfo;
import com.bytedance.android.livesdkapi.depend.model.live.RoomUserAttr;
import com.bytedance.android.livesdkapi.depend.model.live.LiveNearbyTVInfo;
import com.bytedance.android.livesdkapi.depend.model.live.LivePlayTagInfo;
import com.bytedance.android.livesdkapi.depend.model.live.MatchInfo;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialRoomInfo;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerCancelContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerCloseContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerCreateContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerEnterContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerInviteContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerKickOutContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerLeaveContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerLinkedListChangeContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerReplyContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerSetting;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerUpdateUserContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkerWaitingListChangeContent;
import com.bytedance.android.livesdkapi.depend.model.live.linker.LinkmicInfo;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCancelContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCloseContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerCreateContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerEnterContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerInviteContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerKickOutContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLeaveContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerLinkedListChangeContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerReplyContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerSetting_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerUpdateUserContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkerWaitingListChangeContent_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live.linker._LinkmicInfo_ProtoDecoder;
import com.bytedance.android.livesdkapi.message.CommonMessageData;
import com.bytedance.android.livesdkapi.message.PatternRef;
import com.bytedance.android.livesdkapi.message.ProtoMessageFetchResult;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;
import com.bytedance.android.livesdkapi.message.TextFormat;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.bytedance.android.livesdkapi.message.TextPieceGift;
import com.bytedance.android.livesdkapi.message.TextPieceHeart;
import com.bytedance.android.livesdkapi.message.TextPieceImage;
import com.bytedance.android.livesdkapi.message.TextPiecePatternRef;
import com.bytedance.android.livesdkapi.message.TextPieceUser;
import com.bytedance.android.livesdkapi.message._CommonMessageData_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PatternRef_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._ProtoMessageFetchResult_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._PublicAreaCommon_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextFormat_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextPieceGift_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextPieceHeart_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextPieceImage_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextPiecePatternRef_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextPieceUser_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._TextPiece_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.bytedance.android.livesdkapi.message.UserMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Final class with no shown constructor logic. All of its work happens in the instance method
 * inject, which writes only into the map the caller passes in.
 */
public final class _ProtoDecoders_LIVEBASE {
    private static final Map<Class, ProtoAdapter> DECODER_MAP = new HashMap<>();
    /**
     * Robust's hook field. While it stays null, PatchProxy lets inject run its own body; when set,
     * PatchProxy may take over the call, and inject then returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Writes every pairing into the given map with put, so an entry already present for one of
     * these classes is replaced by the new adapter. Entries for other classes are left as they
     * are. Calling inject twice on the same map leaves the same set of keys, each holding a second
     * fresh adapter. A null map reaches the first put and throws NullPointerException, unless the
     * redirect path returns before that.
     */
    public final void inject(Map<Class,
            ProtoAdapter> map) {
        // The argument array carries the map so a redirected body can fill it. The this reference,
        // the hook field, the false flag and the number are passed exactly as written, and any
        // change to them changes how PatchProxy matches this method.
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 114).isSupported) {
            // Early exit when the redirect handled the call. In that case none of the puts below
            // run, and the map holds only what the redirected body put into it.
            return;
        }
        // Registration starts with the public-area text types. Each key is the class object
        // itself, and HashMap lookups on a Class key use identity equality. A subclass of a
        // registered type therefore finds no adapter through its parent's entry.
        map.put(TextFormat.class, new _TextFormat_ProtoDecoder());
        map.put(TextPieceImage.class, new _TextPieceImage_ProtoDecoder());
        // The key is TextMessage, but the adapter is _Text_ProtoDecoder. Lookups go only by the
        // key, so any caller asking for TextMessage gets this adapter as written.
        map.put(TextMessage.class, new _Text_ProtoDecoder());
        map.put(TextPieceUser.class, new _TextPieceUser_ProtoDecoder());
        map.put(TextPieceGift.class, new _TextPieceGift_ProtoDecoder());
        map.put(TextPiecePatternRef.class, new _TextPiecePatternRef_ProtoDecoder());
        // CommonMessageData gets its own entry even though other message types may hold it. Each
        // type a decoder meets has to be found in the map separately.
        map.put(CommonMessageData.class, new _CommonMessageData_ProtoDecoder());
        // UserMessage is paired with _TextPiece_ProtoDecoder, not with a decoder carrying the
        // UserMessage name. This entry alone decides which adapter a lookup of UserMessage
        // returns.
        map.put(UserMessage.class, new _TextPiece_ProtoDecoder());
        // The outer fetch result and its nested BaseProtoMessage type are two distinct Class
        // objects. Each needs its own entry, and the next line supplies the nested one.
        map.put(ProtoMessageFetchResult.class, new _ProtoMessageFetchResult_ProtoDecoder());
        // Nested class key. If this line were removed, the BaseProtoMessage lookup would fail even
        // though the outer ProtoMessageFetchResult entry is present.
        map.put(ProtoMessageFetchResult.BaseProtoMessage.class, new _ProtoMessageFetchResult_BaseProtoMessage_ProtoDecoder());
        map.put(TextPieceHeart.class, new _TextPieceHeart_ProtoDecoder());
        map.put(PatternRef.class, new _PatternRef_ProtoDecoder());
        map.put(PublicAreaCommon.class, new _PublicAreaCommon_ProtoDecoder());
        // AnchorBackRecordData comes from the livesdkapi backtrace package. It is registered here
        // next to the message types in the same map.
        map.put(AnchorBackRecordData.class, new _AnchorBackRecordData_ProtoDecoder());
        // Start of the linker content group. Each linker content class gets its own adapter
        // instance, and none shares one with another key.
        map.put(LinkerLeaveContent.class, new _LinkerLeaveContent_ProtoDecoder());
        map.put(LinkerLinkedListChangeContent.class, new _LinkerLinkedListChangeContent_ProtoDecoder());
        map.put(LinkerReplyContent.class, new _LinkerReplyContent_ProtoDecoder());
        map.put(LinkerInviteContent.class, new _LinkerInviteContent_ProtoDecoder());
        map.put(LinkerCancelContent.class, new _LinkerCancelContent_ProtoDecoder());
        map.put(LinkerWaitingListChangeContent.class, new _LinkerWaitingListChangeContent_ProtoDecoder());
        map.put(LinkerUpdateUserContent.class, new _LinkerUpdateUserContent_ProtoDecoder());
        map.put(LinkerKickOutContent.class, new _LinkerKickOutContent_ProtoDecoder());
        map.put(LinkerCreateContent.class, new _LinkerCreateContent_ProtoDecoder());
        // LinkerSetting sits among the content classes but is keyed and decoded on its own like
        // the others. Moving this line changes nothing, because HashMap keeps no insertion order
        // that lookups depend on.
        map.put(LinkerSetting.class, new _LinkerSetting_ProtoDecoder());
        map.put(LinkerEnterContent.class, new _LinkerEnterContent_ProtoDecoder());
        map.put(LinkerCloseContent.class, new _LinkerCloseContent_ProtoDecoder());
        // LinkmicInfo closes the linker package group. The next key comes from the room model
        // package.
        map.put(LinkmicInfo.class, new _LinkmicInfo_ProtoDecoder());
        // InteractCard is paired with _RoomDecoration_ProtoDecoder. Lookups trust the key, so this
        // adapter is used for InteractCard whatever its name suggests.
        map.put(InteractCard.class, new _RoomDecoration_ProtoDecoder());
        map.put(GameExtraInfo.class, new _GameExtraInfo_ProtoDecoder());
        map.put(UserHealthScoreInfo.class, new _UserHealthScoreInfo_ProtoDecoder());
        map.put(ChannelInfo.class, new _ChannelInfo_ProtoDecoder());
        // LiveCoreSDKData and the three nested types that follow, PullData, Options and Quality,
        // are each keyed separately. Each nested Class is a different key from the outer one.
        map.put(LiveCoreSDKData.class, new _LiveCoreSDKData_ProtoDecoder());
        // Nested PullData key with its own adapter. The outer LiveCoreSDKData entry does not serve
        // lookups for it.
        map.put(LiveCoreSDKData.PullData.class, new _LiveCoreSDKData_PullData_ProtoDecoder());
        map.put(LiveCoreSDKData.Options.class, new _LiveCoreSDKData_Options_ProtoDecoder());
        map.put(LiveCoreSDKData.Quality.class, new _LiveCoreSDKData_Quality_ProtoDecoder());
        map.put(RoomUserAttr.class, new _RoomUserAttr_ProtoDecoder());
        // StreamUrlExtra and its nested SrConfig are registered just before StreamUrl. Being next
        // to each other here carries no meaning for lookups.
        map.put(StreamUrlExtra.class, new _StreamUrlExtra_ProtoDecoder());
        map.put(StreamUrlExtra.SrConfig.class, new _StreamUrlExtra_SrConfig_ProtoDecoder());
        // StreamUrl entry. Like every put here, it builds a new adapter instance rather than
        // reusing one from an earlier call.
        map.put(StreamUrl.class, new _StreamUrl_ProtoDecoder());
        map.put(BattleSetting.class, new _BattleSetting_ProtoDecoder());
        map.put(RoomCart.class, new _RoomCart_ProtoDecoder());
        map.put(BattleScorePair.class, new _BattleScorePair_ProtoDecoder());
        map.put(BattleSettingInRoom.class, new _BattleSettingInRoom_ProtoDecoder());
        // BattleMode is followed by its nested StealTowerData. The two are separate keys, and
        // removing either one breaks only lookups for that exact class.
        map.put(BattleMode.class, new _BattleMode_ProtoDecoder());
        map.put(BattleMode.StealTowerData.class, new _BattleMode_StealTowerData_ProtoDecoder());
        map.put(BattleTask.class, new _BattleTask_ProtoDecoder());
        // RoomAuthStatus and its nested OffReason are registered as a pair of independent entries.
        map.put(RoomAuthStatus.class, new _RoomAuthStatus_ProtoDecoder());
        map.put(RoomAuthStatus.OffReason.class, new _RoomAuthStatus_OffReason_ProtoDecoder());
        map.put(BattleScorePairInRoom.class, new _BattleScorePairInRoom_ProtoDecoder());
        // MatchInfo plus its nested MatchSkinInfo and FollowBtnSkin give three keys. Each resolves
        // only to its own adapter.
        map.put(MatchInfo.class, new _MatchInfo_ProtoDecoder());
        map.put(MatchInfo.MatchSkinInfo.class, new _MatchInfo_MatchSkinInfo_ProtoDecoder());
        map.put(MatchInfo.FollowBtnSkin.class, new _MatchInfo_FollowBtnSkin_ProtoDecoder());
        map.put(ChannelInfoInRoom.class, new _ChannelInfoInRoom_ProtoDecoder());
        map.put(LiveNearbyTVInfo.class, new _LiveNearbyTVInfo_ProtoDecoder());
        map.put(OfficialChannelInfo.class, new _OfficialChannelInfo_ProtoDecoder());
        map.put(OfficialRoomInfo.class, new _OfficialRoomInfo_ProtoDecoder());
        map.put(LivePlayTagInfo.class, new _LivePlayTagInfo_ProtoDecoder());
        // BannerInfo is keyed to _BannerInRoom_ProtoDecoder. This pairing is what any lookup of
        // BannerInfo receives.
        map.put(BannerInfo.class, new _BannerInRoom_ProtoDecoder());
        // BattleInfo is keyed to _RoomLinkInfo_ProtoDecoder. Only the key governs retrieval, so
        // the adapter's name has no effect on which class it serves.
        map.put(BattleInfo.class, new _RoomLinkInfo_ProtoDecoder());
        map.put(CommentConfig.class, new _CommentConfig_ProtoDecoder());
        map.put(TopFanTicket.class, new _TopFanTicket_ProtoDecoder());
        map.put(Reservation.class, new _Reservation_ProtoDecoder());
        // ShortTermIndicatorConfig is registered here, and its nested Element type is registered
        // separately right after.
        map.put(ShortTermIndicatorConfig.class, new _ShortTermIndicatorConfig_ProtoDecoder());
        // The key is the nested element class, Element, paired with its decoder. The outer config entry does not cover it.
        map.put(ShortTermIndicatorConfig.Element.class, new _ShortTermIndicatorConfig_Element_ProtoDecoder());
        // RoomTab comes before the Room entry. Insertion order does not matter, because each key
        // maps to its own adapter and no key is overwritten within this method.
        map.put(RoomTab.class, new _RoomTab_ProtoDecoder());
        // Room entry. A Room lookup returns this one _Room_ProtoDecoder instance until the map
        // entry is replaced.
        map.put(Room.class, new _Room_ProtoDecoder());
        map.put(BurstInfo.class, new _BurstInfo_ProtoDecoder());
        map.put(CateCell.class, new _CateCell_ProtoDecoder());
        map.put(UpdatedProductInfo.class, new _UpdatedProductInfo_ProtoDecoder());
        map.put(SkuInfo.class, new _SkuInfo_ProtoDecoder());
        map.put(UpdatedSkuInfo.class, new _UpdatedSkuInfo_ProtoDecoder());
        map.put(UpdatedCouponInfo.class, new _UpdatedCouponInfo_ProtoDecoder());
        map.put(UpdatedCampaignInfo.class, new _UpdatedCampaignInfo_ProtoDecoder());
        // UserLevelType is keyed to _AnchorInfo_ProtoDecoder. Lookups use this pairing exactly as
        // written.
        map.put(UserLevelType.class, new _AnchorInfo_ProtoDecoder());
        map.put(GradeIcon.class, new _GradeIcon_ProtoDecoder());
        // UserVideoStats is keyed to _Author_ProtoDecoder. Retrieval is by the UserVideoStats
        // class object, so this adapter is returned for it.
        map.put(UserVideoStats.class, new _Author_ProtoDecoder());
        map.put(FollowInfo.class, new _FollowInfo_ProtoDecoder());
        map.put(AuthenticationInfo.class, new _AuthenticationInfo_ProtoDecoder());
        // User and its nested OwnRoom are two keys. The nested entry on the next line is needed
        // for OwnRoom lookups to succeed.
        map.put(User.class, new _User_ProtoDecoder());
        map.put(User.OwnRoom.class, new _User_OwnRoom_ProtoDecoder());
        // UserLevelInfo is keyed to _AnchorLevel_ProtoDecoder. The pairing here alone decides what
        // a lookup of UserLevelInfo gets.
        map.put(UserLevelInfo.class, new _AnchorLevel_ProtoDecoder());
        map.put(FansClubData.class, new _FansClubData_ProtoDecoder());
        map.put(FansClubData.UserBadge.class, new _FansClubData_UserBadge_ProtoDecoder());
        // UserLevelBadge is keyed to _BorderInfo_ProtoDecoder. As with the other mismatched names,
        // the key class is what callers look up.
        map.put(UserLevelBadge.class, new _BorderInfo_ProtoDecoder());
        // UserDiamondGrade is keyed to _UserHonor_ProtoDecoder, and this is the adapter returned
        // for that class.
        map.put(UserDiamondGrade.class, new _UserHonor_ProtoDecoder());
        // UserMediaInfo and its nested UserExtendInfo and RocketSchema are paired with the
        // _XiguaUserParams_ family of adapters. That makes three separate keys.
        map.put(UserMediaInfo.class, new _XiguaUserParams_ProtoDecoder());
        map.put(UserMediaInfo.UserExtendInfo.class, new _XiguaUserParams_UserExtendInfo_ProtoDecoder());
        map.put(UserMediaInfo.RocketSchema.class, new _XiguaUserParams_RocketSchema_ProtoDecoder());
        map.put(UserAttr.class, new _UserAttr_ProtoDecoder());
        map.put(PoiInfo.class, new _PoiInfo_ProtoDecoder());
        map.put(FraternityInfo.class, new _FraternityInfo_ProtoDecoder());
        map.put(ActivityRewardInfo.class, new _ActivityRewardInfo_ProtoDecoder());
        map.put(NobleLevelInfo.class, new _NobleLevelInfo_ProtoDecoder());
        map.put(Category.class, new _Category_ProtoDecoder());
        // Banner group. RankRoundBanner and FeedBannerContainer keep matching adapter names, and
        // the next entries cover the remaining banner-related keys.
        map.put(RankRoundBanner.class, new _RankRoundBanner_ProtoDecoder());
        map.put(FeedBannerContainer.class, new _FeedBannerContainer_ProtoDecoder());
        // BannerModel is keyed to _FeedBanner_ProtoDecoder. The lookup for BannerModel yields this
        // adapter.
        map.put(BannerModel.class, new _FeedBanner_ProtoDecoder());
        map.put(FansClubMember.class, new _FansClubMember_ProtoDecoder());
        // RoomStats and its nested UserComposition are distinct keys, each with its own adapter.
        map.put(RoomStats.class, new _RoomStats_ProtoDecoder());
        map.put(RoomStats.UserComposition.class, new _RoomStats_UserComposition_ProtoDecoder());
        map.put(RankUser.class, new _RankUser_ProtoDecoder());
        map.put(Ranking.class, new _Ranking_ProtoDecoder());
        // FeedItem, FeedExtra and the nested FeedExtra.LogPb follow as three separate entries.
        // Removing the LogPb line would make only that nested lookup fail.
        map.put(FeedItem.class, new _FeedItem_ProtoDecoder());
        map.put(FeedExtra.class, new _FeedExtra_ProtoDecoder());
        map.put(FeedExtra.LogPb.class, new _FeedExtra_LogPb_ProtoDecoder());
        // FlexImageModel is a separate class from ImageModel, registered further down. The two
        // keys do not stand in for each other.
        map.put(FlexImageModel.class, new _FlexImageModel_ProtoDecoder());
        map.put(UserVipInfo.class, new _UserVipInfo_ProtoDecoder());
        map.put(VipBadge.class, new _VipBadge_ProtoDecoder());
        map.put(VIPOpenInfo.class, new _VIPOpenInfo_ProtoDecoder());
        // ImageModel and its nested Content get separate adapters. Content needs the next line to
        // be found.
        map.put(ImageModel.class, new _ImageModel_ProtoDecoder());
        map.put(ImageModel.Content.class, new _ImageModel_Content_ProtoDecoder());
        // TabItem entry from the tab model package.
        map.put(TabItem.class, new _TabItem_ProtoDecoder());
        // DynamicEmoji is keyed to _TalkRoomDynamicEmoji_ProtoDecoder. The key class, not the
        // adapter name, governs retrieval.
        map.put(DynamicEmoji.class, new _TalkRoomDynamicEmoji_ProtoDecoder());
        map.put(AnchorLinkUser.class, new _AnchorLinkUser_ProtoDecoder());
        // Gift package group begins. DoodleTemplate, Prop, GiftOperation, Gift,
        // GiftStructFansClubInfo and GiftPage each map to the adapter of the matching name.
        map.put(DoodleTemplate.class, new _DoodleTemplate_ProtoDecoder());
        map.put(Prop.class, new _Prop_ProtoDecoder());
        map.put(GiftOperation.class, new _GiftOperation_ProtoDecoder());
        map.put(Gift.class, new _Gift_ProtoDecoder());
        map.put(GiftStructFansClubInfo.class, new _GiftStructFansClubInfo_ProtoDecoder());
        map.put(GiftPage.class, new _GiftPage_ProtoDecoder());
        // Last put. GiftInfo is keyed to _GiftBanner_ProtoDecoder. When this line finishes, the
        // caller's map holds every pairing above, and inject returns with no value.
        map.put(GiftInfo.class, new _GiftBanner_ProtoDecoder());

    }
}
