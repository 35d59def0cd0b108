/*
 * A holder of static SettingKey constants, sorted by field name, with no methods and no state of
 * its own; SettingsConfig.get(key) returns a key's value. Each key string is its field's name in
 * lower case. Defaults follow the value type: Booleans false, Integers 0 except
 * LIVE_MESSAGE_QUEUE_MAX_LENGTH at 200, Longs 0 except LIVE_EC_SHOP_CART_LOOP_TIME at 5000,
 * Strings empty, lists a new empty ArrayList, and structured settings a fresh instance of their
 * config class.
 */
package com.bytedance.android.livesdk.config;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.livesdk.chatroom.model.RankRegionConfig;
import com.bytedance.android.livesdk.model.AudioBgConfig;
import com.bytedance.android.livesdkapi.model.AuthToastConfig;
import com.bytedance.android.livesdkapi.model.BubbleConfig;
import com.bytedance.android.livesdkapi.model.CoinConfig;
import com.bytedance.android.livesdkapi.model.LevelPanelConfig;
import com.bytedance.android.livesdkapi.model.LiveVipSettings;
import com.bytedance.android.livesdkapi.model.OfficialChannelConfig;
import com.bytedance.android.livesdkapi.model.ReportConfig;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The live SDK's settings and experiment switches, read from the settings the server sends
 * (SettingsCache); each key names its setting and the value used when the server sends none.
 */
public final class LiveSettingKeys {
    /**
     * Private and empty, so no instance is ever made. The keys are built once, in the order
     * written, when the class is first initialized, which happens on the first read of any of
     * them.
     */
    private LiveSettingKeys() {
    }

    /**
     * AssetAnimIdConfig has no import, so it lives in this package, as do
     * AudienceListNewRightsConfig, AudioLinkGuideConfig, CardAndShoppingCartConfig,
     * LiveChallengeConfig and LiveEntranceGuideConfig; its default comes from its no-argument
     * constructor.
     */
    public static final SettingKey<AssetAnimIdConfig> ASSET_ANIM_ID_MAP = new SettingKey<>("asset_anim_id_map", new AssetAnimIdConfig());
    /**
     * Integer keys hold a number the server picks, and this one starts at 0 like most others. What
     * each number means is up to the code that reads the key.
     */
    public static final SettingKey<Integer> AUDIENCE_STYLE_DAILY_RANK = new SettingKey<>("audience_style_daily_rank", 0);
    /**
     * The default is a single ArrayList made when the class is initialized, not a fresh list for
     * each read. It starts empty, so with no server value the setting lists no hosts.
     */
    public static final SettingKey<List<String>> CJ_SCHEMA_RISK_INFO_HOSTS = new SettingKey<>("cj_schema_risk_info_hosts", new ArrayList<>());
    public static final SettingKey<Integer> DOU_PLUS_STYLE = new SettingKey<>("dou_plus_style", 0);
    /**
     * Boolean keys are on/off switches, and each one in this class defaults to false, so its
     * feature stays off until the server sends true.
     */
    public static final SettingKey<Boolean> ENABLE_FLOW_CARD_TIP_NEW_STYLE = new SettingKey<>("enable_flow_card_tip_new_style", false);
    public static final SettingKey<Boolean> ENABLE_LIVE_TEXT_SCROLL_OPTIMIZE = new SettingKey<>("enable_live_text_scroll_optimize", false);
    /**
     * String keys, URLs and texts alike, default to an empty string rather than null.
     */
    public static final SettingKey<String> FANS_GROUP_RANK_LIST_URL = new SettingKey<>("fans_group_rank_list_url", "");
    public static final SettingKey<Boolean> LIVE_ALLOW_ADMIN_OPERATE_AUDIENCE_FOR_ANCHOR = new SettingKey<>("live_allow_admin_operate_audience_for_anchor", false);
    public static final SettingKey<String> LIVE_ANCHOR_CARD_LIST = new SettingKey<>("live_anchor_card_list", "");
    public static final SettingKey<String> LIVE_ANCHOR_FAKE_WELCOME_TITLE = new SettingKey<>("live_anchor_fake_welcome_title", "");
    public static final SettingKey<Integer> LIVE_ANCHOR_INFO_ABTEST = new SettingKey<>("live_anchor_info_abtest", 0);
    public static final SettingKey<Boolean> LIVE_ANCHOR_LINK_ENABLE = new SettingKey<>("live_anchor_link_enable", false);
    public static final SettingKey<String> LIVE_ANCHOR_REPORT_URL = new SettingKey<>("live_anchor_report_url", "");
    /**
     * Structured settings take a fresh instance of their config class as default; that instance is
     * one object, built when this class initializes.
     */
    public static final SettingKey<AudienceListNewRightsConfig> LIVE_AUDIENCE_LIST_NEW_RIGHTS_CONFIG = new SettingKey<>("live_audience_list_new_rights_config", new AudienceListNewRightsConfig());
    public static final SettingKey<AudioLinkGuideConfig> LIVE_AUDIO_LINK_GUIDE_CONFIG = new SettingKey<>("live_audio_link_guide_config", new AudioLinkGuideConfig());
    /**
     * AudioBgConfig comes from livesdk.model, unlike this package's config classes and the
     * livesdkapi.model ones imported above.
     */
    public static final SettingKey<AudioBgConfig> LIVE_AUDIO_LIVE_BG = new SettingKey<>("live_audio_live_bg", new AudioBgConfig());
    public static final SettingKey<Boolean> LIVE_AUDIO_LIVE_ENABLE = new SettingKey<>("live_audio_live_enable", false);
    public static final SettingKey<Integer> LIVE_AUDIO_RECORD_OPTIMIZATION = new SettingKey<>("live_audio_record_optimization", 0);
    public static final SettingKey<Integer> LIVE_AUDIO_SCENE_KTV_ENABLED = new SettingKey<>("live_audio_scene_ktv_enabled", 0);
    public static final SettingKey<Boolean> LIVE_AUDIO_TALK_INVITE_DISABLE = new SettingKey<>("live_audio_talk_invite_disable", false);
    public static final SettingKey<Boolean> LIVE_BROADCAST_AUDIO_FLOAT_WINDOW = new SettingKey<>("live_broadcast_audio_float_window", false);
    public static final SettingKey<Boolean> LIVE_BROADCAST_PAUSE_ENABLE = new SettingKey<>("live_broadcast_pause_enable", false);
    public static final SettingKey<CardAndShoppingCartConfig> LIVE_CARD_AND_SHOPPING_CART = new SettingKey<>("live_card_and_shopping_cart", new CardAndShoppingCartConfig());
    public static final SettingKey<LiveChallengeConfig> LIVE_CHALLENGE_CONFIG = new SettingKey<>("live_challenge_config", new LiveChallengeConfig());
    /**
     * A separate setting from START_LIVE_CHALLENGE_DETAIL_OPTIMIZE further down. The key strings
     * differ, so the server sets each one on its own; both start at 0.
     */
    public static final SettingKey<Integer> LIVE_CHALLENGE_DETAIL_OPTIMIZE = new SettingKey<>("live_challenge_detail_optimize", 0);
    public static final SettingKey<Boolean> LIVE_COMMENT_MESSAGE_BADGE_V2_ENABLE = new SettingKey<>("live_comment_message_badge_v2_enable", false);
    public static final SettingKey<String> LIVE_COMMENT_REPORT_URL = new SettingKey<>("live_comment_report_url", "");
    public static final SettingKey<Integer> LIVE_COMMENT_SCROLL_INTERACTION = new SettingKey<>("live_comment_scroll_interaction", 0);
    public static final SettingKey<Integer> LIVE_COVER_STYLE_OPT = new SettingKey<>("live_cover_style_opt", 0);
    public static final SettingKey<Boolean> LIVE_CUSTOM_RECHARGE_ENABLE = new SettingKey<>("live_custom_recharge_enable", false);
    public static final SettingKey<Integer> LIVE_DAILY_RANK = new SettingKey<>("live_daily_rank", 0);
    public static final SettingKey<Integer> LIVE_DEGRADE_CAPTURE_FRAME = new SettingKey<>("live_degrade_capture_frame", 0);
    public static final SettingKey<Integer> LIVE_DIGG_ANIM_OPTIMIZATION = new SettingKey<>("live_digg_anim_optimization", 0);
    public static final SettingKey<Boolean> LIVE_DISABLE_INVITE_IN_DOUBLE_INTERACT = new SettingKey<>("live_disable_invite_in_double_interact", false);
    public static final SettingKey<Boolean> LIVE_DOUYIN_NEW_SHOPPING_CART_ICON = new SettingKey<>("live_douyin_new_shopping_cart_icon", false);
    /**
     * The key string, not the field name, picks the server setting that is read. Renaming the
     * field leaves the setting as it is, while editing the string makes the key read a different
     * setting name.
     */
    public static final SettingKey<LiveEntranceGuideConfig> LIVE_DRAWER_ENTRANCE_REDESIGN = new SettingKey<>("live_drawer_entrance_redesign", new LiveEntranceGuideConfig());
    /**
     * The only Long key with a non-zero default, 5000. Every other Long key here, including the
     * view delay and show times below, starts at 0.
     */
    public static final SettingKey<Long> LIVE_EC_SHOP_CART_LOOP_TIME = new SettingKey<>("live_ec_shop_cart_loop_time", 5000L);
    public static final SettingKey<Long> LIVE_EC_SHOP_VIEW_DELAY_TIME = new SettingKey<>("live_ec_shop_view_delay_time", 0L);
    public static final SettingKey<Long> LIVE_EC_SHOP_VIEW_SHOW_TIME = new SettingKey<>("live_ec_shop_view_show_time", 0L);
    public static final SettingKey<Boolean> LIVE_ENABLE_FILTER_CNY_MESSAGE = new SettingKey<>("live_enable_filter_cny_message", false);
    public static final SettingKey<Boolean> LIVE_ENABLE_INVITE_IN_CHATROOM = new SettingKey<>("live_enable_invite_in_chatroom", false);
    public static final SettingKey<Boolean> LIVE_ENABLE_NORMAL_GIFT_AND_BARRAGE_SELF_FIRSTLY = new SettingKey<>("live_enable_normal_gift_and_barrage_self_firstly", false);
    public static final SettingKey<Boolean> LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_SHORTTOUCH = new SettingKey<>("live_enable_widget_load_optimize_shorttouch", false);
    public static final SettingKey<Boolean> LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_TOPIC = new SettingKey<>("live_enable_widget_load_optimize_topic", false);
    /**
     * Reuses livesdkapi's BubbleConfig as its value type, with a new BubbleConfig as the default.
     */
    public static final SettingKey<BubbleConfig> LIVE_ENTERTAINMENT_CENTER_CONFIG = new SettingKey<>("live_entertainment_center_config", new BubbleConfig());
    public static final SettingKey<Long> LIVE_FACE_STICKER_EFFECTIVELY_USE_TIME = new SettingKey<>("live_face_sticker_effectively_use_time", 0L);
    /**
     * Four fans-group keys follow: three Strings and the Boolean join-guide switch. The switch and
     * the guide text below start as off and empty.
     */
    public static final SettingKey<String> LIVE_FANS_GROUP_ANCHOR_URL = new SettingKey<>("live_fans_group_anchor_url", "");
    public static final SettingKey<Boolean> LIVE_FANS_GROUP_JOIN_GUIDE = new SettingKey<>("live_fans_group_join_guide", false);
    public static final SettingKey<String> LIVE_FANS_GROUP_JOIN_GUIDE_TEXT = new SettingKey<>("live_fans_group_join_guide_text", "");
    public static final SettingKey<String> LIVE_FANS_GROUP_URL = new SettingKey<>("live_fans_group_url", "");
    /**
     * The float window has an Integer guide type and two Boolean switches, inside and outside,
     * which the server sets separately; all start at 0 or false.
     */
    public static final SettingKey<Integer> LIVE_FLOAT_WINDOW_GUIDE_TYPE = new SettingKey<>("live_float_window_guide_type", 0);
    public static final SettingKey<Boolean> LIVE_FLOAT_WINDOW_INSIDE_ENABLE = new SettingKey<>("live_float_window_inside_enable", false);
    public static final SettingKey<Boolean> LIVE_FLOAT_WINDOW_OUTSIDE_ENABLE = new SettingKey<>("live_float_window_outside_enable", false);
    public static final SettingKey<Integer> LIVE_GIFT_EFFECT_CONTROL = new SettingKey<>("live_gift_effect_control", 0);
    public static final SettingKey<Boolean> LIVE_GIFT_PANEL_FOLLOW_PAN_ENABLE = new SettingKey<>("live_gift_panel_follow_pan_enable", false);
    public static final SettingKey<String> LIVE_GROUP_TOOLBAR_ADMIN_SECOND_REDDOT = new SettingKey<>("live_group_toolbar_admin_second_reddot", "");
    /**
     * Here the key string also ends in setting_key, matching the field name, and its default is a
     * new LevelPanelConfig.
     */
    public static final SettingKey<LevelPanelConfig> LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY = new SettingKey<>("live_honor_level_settings_setting_key", new LevelPanelConfig());
    public static final SettingKey<Integer> LIVE_HOT_SPOT_ENABLE = new SettingKey<>("live_hot_spot_enable", 0);
    public static final SettingKey<Boolean> LIVE_INTERACT_AUDIENCE_ENABLE = new SettingKey<>("live_interact_audience_enable", false);
    public static final SettingKey<Boolean> LIVE_KTV_LINK_CONTRADICTION_DISABLE = new SettingKey<>("live_ktv_link_contradiction_disable", false);
    public static final SettingKey<Boolean> LIVE_LANDSCAPE_GESTURE_BRIGHTNESS_VOLUME_ENABLE = new SettingKey<>("live_landscape_gesture_brightness_volume_enable", false);
    /**
     * The only Integer key whose default is not 0: the value is 200 whenever the server sends none
     * for this setting.
     */
    public static final SettingKey<Integer> LIVE_MESSAGE_QUEUE_MAX_LENGTH = new SettingKey<>("live_message_queue_max_length", 200);
    public static final SettingKey<Boolean> LIVE_NEW_GIFT_GROUP = new SettingKey<>("live_new_gift_group", false);
    public static final SettingKey<AuthToastConfig> LIVE_OPEN_AUTHORIZE_CONFIG = new SettingKey<>("live_open_authorize_config", new AuthToastConfig());
    public static final SettingKey<Integer> LIVE_PANEL_MASK_OPTIMIZATION = new SettingKey<>("live_panel_mask_optimization", 0);
    public static final SettingKey<Boolean> LIVE_PC_ANCHOR_INTERACT_ADAPT_ENABLE = new SettingKey<>("live_pc_anchor_interact_adapt_enable", false);
    public static final SettingKey<Boolean> LIVE_PC_AUDIENCE_INTERACT_ADAPT_ENABLE = new SettingKey<>("live_pc_audience_interact_adapt_enable", false);
    public static final SettingKey<Boolean> LIVE_PK_MESSAGE_UPDATE_OPT = new SettingKey<>("live_pk_message_update_opt", false);
    /**
     * The key string must match the server's setting name letter for letter, and it is kept
     * exactly as the field name spells it.
     */
    public static final SettingKey<Boolean> LIVE_PK_NEW_FLOW_EANBLE = new SettingKey<>("live_pk_new_flow_eanble", false);
    public static final SettingKey<Boolean> LIVE_PK_REMATCH_ENABLE = new SettingKey<>("live_pk_rematch_enable", false);
    public static final SettingKey<Integer> LIVE_PK_TOOLBAR_RED_DOT_SETTING = new SettingKey<>("live_pk_toolbar_red_dot_setting", 0);
    /**
     * The value is a list of string lists. The default is an empty outer list made once at class
     * initialization, so with no server value it holds no inner lists.
     */
    public static final SettingKey<List<List<String>>> LIVE_PULL_TO_REFRESH_ENTER_CONFIG = new SettingKey<>("live_pull_to_refresh_enter_config", new ArrayList<>());
    public static final SettingKey<Boolean> LIVE_RADIO_INTERACT_ENABLE = new SettingKey<>("live_radio_interact_enable", false);
    /**
     * RankRegionConfig comes from chatroom.model; its default is a new instance.
     */
    public static final SettingKey<RankRegionConfig> LIVE_RANK_CONFIG = new SettingKey<>("live_rank_config", new RankRegionConfig());
    public static final SettingKey<Boolean> LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE = new SettingKey<>("live_talk_room_support_admin_operate", false);
    public static final SettingKey<Integer> LIVE_TEXT_MSG_AREA_ADAPTER_ADAPTER = new SettingKey<>("live_text_msg_area_adapter_adapter", 0);
    /**
     * This key is a Long and the next one an Integer. Both start at 0, so without the server both
     * settings hold zero.
     */
    public static final SettingKey<Long> LIVE_TEXT_WIDGET_SHOW_MSG_PER_MILLIS = new SettingKey<>("live_text_widget_show_msg_per_millis", 0L);
    public static final SettingKey<Integer> LIVE_TEXT_WIDGET_SHOW_MSG_PER_SIZE = new SettingKey<>("live_text_widget_show_msg_per_size", 0);
    public static final SettingKey<Boolean> LIVE_TOOLBAR_REFACTOR = new SettingKey<>("live_toolbar_refactor", false);
    public static final SettingKey<Integer> LIVE_USER_RANK = new SettingKey<>("live_user_rank", 0);
    /**
     * CoinConfig here, and LiveVipSettings, OfficialChannelConfig and ReportConfig below, come
     * from livesdkapi.model, each defaulting to a new instance.
     */
    public static final SettingKey<CoinConfig> LIVE_VCD_COIN_BEAN = new SettingKey<>("live_vcd_coin_bean", new CoinConfig());
    public static final SettingKey<Boolean> LIVE_VIDEO_TALK_TOOLBAR_FOLD = new SettingKey<>("live_video_talk_toolbar_fold", false);
    public static final SettingKey<LiveVipSettings> LIVE_VIP_CONFIG_KEY = new SettingKey<>("live_vip_config_key", new LiveVipSettings());
    /**
     * Three wallet keys: an Integer starting at 0, a String record URL starting empty and a
     * Boolean switch starting off.
     */
    public static final SettingKey<Integer> LIVE_WALLET_CHARGE_DIALOG_AB = new SettingKey<>("live_wallet_charge_dialog_ab", 0);
    public static final SettingKey<String> LIVE_WALLET_CHARGE_RECORD_URL = new SettingKey<>("live_wallet_charge_record_url", "");
    public static final SettingKey<Boolean> LIVE_WALLET_MY_CHANGE_SWITCH = new SettingKey<>("live_wallet_my_change_switch", false);
    public static final SettingKey<OfficialChannelConfig> MIC_ROOM_OFFICIAL_INFO = new SettingKey<>("mic_room_official_info", new OfficialChannelConfig());
    public static final SettingKey<String> OFFICIAL_TASK_PACKET_URL = new SettingKey<>("official_task_packet_url", "");
    public static final SettingKey<Boolean> PK_FEEDBACK_ANABLE = new SettingKey<>("pk_feedback_anable", false);
    public static final SettingKey<ReportConfig> REPORT_CONFIG = new SettingKey<>("report_config", new ReportConfig());
    public static final SettingKey<Integer> SHOP_RANK_LIST_SHOW = new SettingKey<>("shop_rank_list_show", 0);
    public static final SettingKey<Boolean> SHOP_USE_FAST_WAY = new SettingKey<>("shop_use_fast_way", false);
    public static final SettingKey<Boolean> SOUND_EFFECT_FEATURE_ENABLE = new SettingKey<>("sound_effect_feature_enable", false);
    public static final SettingKey<Integer> START_LIVE_CHALLENGE_DETAIL_OPTIMIZE = new SettingKey<>("start_live_challenge_detail_optimize", 0);
    public static final SettingKey<Integer> START_LIVE_STYLE = new SettingKey<>("start_live_style", 0);
    public static final SettingKey<Integer> TOOLBAR_ITEM_SORT_SEQ_LIST = new SettingKey<>("toolbar_item_sort_seq_list", 0);
    /**
     * Three ttlive keys: a Boolean preload switch, an Integer pay type and a Boolean gift switch,
     * defaulting to false, 0 and false.
     */
    public static final SettingKey<Boolean> TTLIVE_PAY_PRELOAD = new SettingKey<>("ttlive_pay_preload", false);
    public static final SettingKey<Integer> TTLIVE_PAY_TYPE = new SettingKey<>("ttlive_pay_type", 0);
    public static final SettingKey<Boolean> TTLIVE_SHOW_NEWS_GIFT = new SettingKey<>("ttlive_show_news_gift", false);
    public static final SettingKey<Boolean> VCD_ENABLE_ANCHOR_REPORT = new SettingKey<>("vcd_enable_anchor_report", false);
    /**
     * The last key. A new key goes where its field name sorts, with a type argument, key string
     * and default of the same kind as the keys above.
     */
    public static final SettingKey<Integer> WATER_MARK_TYPE = new SettingKey<>("water_mark_type", 0);
}
