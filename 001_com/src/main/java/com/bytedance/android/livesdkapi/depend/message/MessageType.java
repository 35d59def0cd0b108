/*
 * Lists every kind of room message as a constant that pairs a fixed number with the method name
 * the server sends for it. Listener code registers by the number, and incoming messages are
 * recognised by the name. Both values are given by hand in each constant and kept as fields, so
 * they do not depend on where a constant sits in the list. The enum only stores the pairs and has
 * no lookup of its own: turning a server name or a number back into a constant means scanning
 * values().
 */
package com.bytedance.android.livesdkapi.depend.message;

/**
 * The kinds of room message. intType is the number that message listeners are registered under
 * (IMessageManager.addMessageListener); wsMethod is the method name that the server puts in a
 * message's header.
 */
public enum MessageType {
    /**
     * Numbers run from 1 to 70 with no gaps or repeats, and each constant has its own name string.
     * The first sixty-seven are in alphabetical order. The last three come after that run with the
     * next numbers, so a new kind goes at the end with the next free number rather than between
     * existing ones.
     */
    ANCHOR_BACK_RECORD_MESSAGE(1, "AnchorBackRecordMessage"),
    ANCHOR_GAME_STATE_MESSAGE(2, "AnchorGameStateMessage"),
    ANCHOR_TASK_MESSAGE(3, "AnchorTaskMessage"),
    ASSET_MESSAGE(4, "AssetMessage"),
    AUDIO_CHAT(5, "AudioChatMessage"),
    AUTH_NOTIFY_MESSAGE(6, "AuthNotifyMessage"),
    AUTO_COVER_MESSAGE(7, "AutoCoverMessage"),
    BANNER_UPDATE(8, "BannerUpdateMessage"),
    BEGINNER_GUIDE_MESSAGE(9, "BeginnerGuideMessage"),
    CEREMONY_MESSAGE(10, "CeremonyMessage"),
    CHAT(11, "ChatMessage"),
    CNY_REWARD_MESSAGE(12, "CnyRewardMessage"),
    COMMERCE_MESSAGE(13, "CommerceMessage"),
    COMMON_GUIDE(14, "CommonGuideMessage"),
    COMMON_TOAST(15, "CommonToastMessage"),
    CONTROL(16, "ControlMessage"),
    COVER_MESSAGE(17, "CoverMessage"),
    DAILY_RANK(18, "DailyRankMessage"),
    DAILY_RANK_AWARD(19, "DailyRankAwardMessage"),
    DIGG(20, "DiggMessage"),
    DOODLE_GIFT(21, "DoodleGiftMessage"),
    DOUYIN_OFFICIAL_TASK_INFO(22, "DouyinOfficialTaskInfoMessage"),
    DOU_PLUS_MESSAGE(23, "DouPlusMessage"),
    D_H5_MESSAGE(24, "DH5Message"),
    FANS_CLUB(25, "FansClubMessage"),
    FANS_CLUB_GUIDE(26, "FansClubGuideMessage"),
    FANS_CLUB_REVIEW(27, "FansClubReviewMessage"),
    FANS_CLUB_STATISTICS(28, "FansClubStatisticsMessage"),
    FOLLOW_GUIDE(29, "FollowGuideMessage"),
    FREE_CELL_GIFT_MESSAGE(30, "FreeCellGiftMessage"),
    GAME_GIFT_MESSAGE(31, "GameGiftMessage"),
    GIFT(32, "GiftMessage"),
    GIFT_GROUP(33, "GiftGroupMessage"),
    GUIDE_MESSAGE(34, "GuideMessage"),
    HONOR_LEVEL_UP(35, "HonorLevelUpMessage"),
    IN_ROOM_BANNER_MESSAGE(36, "InRoomBannerMessage"),
    LIKE_MESSAGE(37, "LikeMessage"),
    LINKER(38, "LinkerMessage"),
    LINK_MIC(39, "LinkMicMessage"),
    LINK_MIC_BATTLE(40, "LinkMicBattleMessage"),
    LINK_MIC_GUIDE_MESSAGE(41, "LinkMicGuideMessage"),
    LINK_MIC_SIGNAL(42, "LinkMicSignalMessage"),
    LIVE_ECOM_MESSAGE(43, "LiveEcomMessage"),
    LIVE_SHOPPING(44, "LiveShoppingMessage"),
    LUCKY_BOX(45, "LuckyBoxMessage"),
    MEMBER(46, "MemberMessage"),
    MODIFY_DECORATION(47, "ModifyDecorationMessage"),
    NABOB_IM_MESSAGE(48, "NabobImMessage"),
    OFFICIAL_CHANNEL_FOR_ANCHOR_MESSAGE(49, "OfficialChannelForAnchorMessage"),
    OFFICIAL_ROOM_MESSAGE(50, "OfficialRoomMessage"),
    POPULAR_CARD_MESSAGE(51, "PopularCardMessage"),
    PORTAL_MESSAGE(52, "PortalMessage"),
    PROMOTION_CARD_MESSAGE(53, "PromotionCardMessage"),
    REMIND(54, "RemindMessage"),
    ROOM(55, "RoomMessage"),
    ROOM_AUTH_MESSAGE(56, "RoomAuthMessage"),
    ROOM_CHALLENGE_MESSAGE(57, "RoomChallengeMessage"),
    ROOM_HOTSPOT_MESSAGE(58, "RoomHotspotMessage"),
    ROOM_NOTIFY(59, "RoomNotifyMessage"),
    SCREEN(60, "ScreenMessage"),
    SOCIAL(61, "SocialMessage"),
    STAMP_MESSAGE(62, "StampMessage"),
    STREAM_CONTROL_MESSAGE(63, "StreamControlMessage"),
    UPDATE_KOI_ROOM_STATUS_MESSAGE(64, "UpdateKoiRoomStatusMessage"),
    USER_SEQ(65, "UserSeqMessage"),
    VIP_INFO_MESSAGE(66, "VipInfoMessage"),
    VIP_SEAT_MESSAGE(67, "VipSeatMessage"),
    LOTTERY_EVENT(68, "LotteryEventMessage"),
    GAME_INVITE_MESSAGE(69, "GameInviteMessage"),
    HASH_TAG_MESSAGE(70, "HashTagMessage");

    /**
     * The number is public and also returned by getIntType, so callers can read it either way. The
     * method name is reachable only through getWsMethod.
     */
    public final int intType;
    private final String wsMethod;

    /**
     * Neither value is checked here, so a repeated number or name would go unnoticed. Two kinds
     * with the same number would collide wherever listeners are keyed by it.
     */
    MessageType(int intType, String wsMethod) {
        this.intType = intType;
        this.wsMethod = wsMethod;
    }

    public int getIntType() {
        return intType;
    }

    public String getWsMethod() {
        return wsMethod;
    }
}
