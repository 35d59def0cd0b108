/*
 * Declares one SettingKey per server setting as static constants of a class that holds nothing
 * else. Most keys pass only a name and a default. Four list-typed keys also pass a Gson type built
 * from an anonymous TypeToken, and NEARBY_ROOM_DRAWER_URL passes a class. Most config-typed keys
 * get a new config object as their default, while LOTTERY_CONFIG takes its default from
 * LotteryConfig.getInstance(). The key string, not the constant's name, is what links a constant
 * to the setting the server sends, and the two are not always spelled alike.
 */
package com.bytedance.android.livesdk.config;

import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.livesdk.live.model.LiveInnerUrl;
import com.bytedance.android.livesdk.live.model.LotteryConfig;
import com.bytedance.android.livesdk.live.model.PageLink;
import com.bytedance.android.livesdk.performance.DegradeConfig;
import com.bytedance.android.livesdkapi.model.VolumeDetectConfig;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The live SDK's settings that configure its features, read from the settings the server sends
 * (SettingsCache); each key names its setting and the value used when the server sends none.
 */
public final class LiveConfigSettingKeys {
    /**
     * The constructor is private and empty, so the class only serves its constants and nothing
     * creates an instance.
     */
    private LiveConfigSettingKeys() {
    }

    /**
     * Every Boolean key in this class defaults to false, so when the server sends nothing, each of
     * these flags reads false, whatever its name says it turns on or off.
     */
    public static final SettingKey<Boolean> ACTIVITYK_DURATION_ENVELOPE_ENABLE = new SettingKey<>("activityk_duration_envelope_enable", false);
    public static final SettingKey<Boolean> ANDROID_LIVE_GECKO_SWITCH = new SettingKey<>("android_live_gecko_switch", false);
    public static final SettingKey<Boolean> BROADCAST_TASK_ENTRY_SHOW = new SettingKey<>("broadcast_task_entry_show", false);
    /**
     * Every String key here except VCD_LUCK_BOX_COIN_MARKS defaults to an empty string rather than
     * null, so code that reads one can call String methods on it but must treat an empty value as
     * unset.
     */
    public static final SettingKey<String> CHARGE_PROTOCOL = new SettingKey<>("charge_protocol", "");
    /**
     * CloseGuideConfig has no field initializers, so in this default showKey, imageUrl, title,
     * desc and actionText are all null; code that reads the default must check for null, not for
     * empty strings.
     */
    public static final SettingKey<CloseGuideConfig> CLOSE_GUIDE_CONFIG = new SettingKey<>("close_guide_config", new CloseGuideConfig());
    public static final SettingKey<Boolean> CNY_C_DISABLE_PRE_SHAKE_ANIMATION = new SettingKey<>("cny_c_disable_pre_shake_animation", false);
    public static final SettingKey<Boolean> CNY_C_DISABLE_PRE_TREASURE_ANIMATION = new SettingKey<>("cny_c_disable_pre_treasure_animation", false);
    public static final SettingKey<Boolean> DEBUG_INFO_IN_ROOM = new SettingKey<>("debug_info_in_room", false);
    /**
     * The two digg counts have separate defaults, 10 for stage 2 and 50 for stage 3, and neither
     * key reads the other, so a server that sends only digg_anim_stage_2_count as 60 leaves stage
     * 3 at 50, lower than stage 2.
     */
    public static final SettingKey<Integer> DIGG_ANIM_STAGE_2_COUNT = new SettingKey<>("digg_anim_stage_2_count", 10);
    public static final SettingKey<Integer> DIGG_ANIM_STAGE_3_COUNT = new SettingKey<>("digg_anim_stage_3_count", 50);
    public static final SettingKey<Boolean> DISABLE_CNY_C = new SettingKey<>("disable_cny_c", false);
    public static final SettingKey<String> DOU_PLUS_INDICATOR_DATA_URL = new SettingKey<>("dou_plus_indicator_data_url", "");
    public static final SettingKey<Boolean> DRAW_SOMETHING_ENABLE = new SettingKey<>("draw_something_enable", false);
    public static final SettingKey<String> EXCHANGE_PAY_RECORD = new SettingKey<>("exchange_pay_record", "");
    public static final SettingKey<Boolean> GIFT_MESSAGE_NEW_STRUCT = new SettingKey<>("gift_message_new_struct", false);
    public static final SettingKey<Integer> INTERACT_VENDOR = new SettingKey<>("interact_vendor", 0);
    public static final SettingKey<Boolean> LINK_INTERACT_AUDIENCE_OPT_ENABLE = new SettingKey<>("link_interact_audience_opt_enable", false);
    public static final SettingKey<String> LIVE_ACCESSIBILITY_GUIDE_RES = new SettingKey<>("live_accessibility_guide_res", "");
    public static final SettingKey<Integer> LIVE_ALLOW_GIFT_SETTING_NEED_LOCALIZATION = new SettingKey<>("live_allow_gift_setting_need_localization", 0);
    public static final SettingKey<Boolean> LIVE_ANCHOR_BACKTRACK_ENABLE = new SettingKey<>("live_anchor_backtrack_enable", false);
    public static final SettingKey<Integer> LIVE_ANCHOR_BACKTRACK_RECORD_DURATION = new SettingKey<>("live_anchor_backtrack_record_duration", 1);
    public static final SettingKey<Boolean> LIVE_START_SETTING_FEATURE_DISABLED = new SettingKey<>("live_start_setting_feature_disabled", false);
    public static final SettingKey<Boolean> LIVE_START_SETTING_TIPS_GUIDE = new SettingKey<>("live_start_setting_tips_guide", false);
    public static final SettingKey<Boolean> LIVE_START_SETTING_DOT_GUIDE = new SettingKey<>("live_start_setting_dot_guide", false);
    public static final SettingKey<Boolean> LIVE_ANCHOR_SCREENSHOT_ENABLE = new SettingKey<>("live_anchor_screenshot_enable", false);
    public static final SettingKey<Integer> LIVE_ANCHOR_STYLE_DAILY_RANK = new SettingKey<>("live_anchor_style_daily_rank", 0);
    /**
     * This key and the other config-typed keys built with new each get their own object as
     * default, created once when this class is initialized, so no two keys share a default
     * instance even when their types match.
     */
    public static final SettingKey<LiveAudienceListConfig> LIVE_AUDIENCE_LIST_COMBINE_CONFIG = new SettingKey<>("live_audience_list_combine_config", new LiveAudienceListConfig());
    public static final SettingKey<Boolean> LIVE_AUDIO_COMMENT_ENABLE = new SettingKey<>("live_audio_comment_enable", false);
    /**
     * The Long keys need long literals such as 0L and 60L: with the diamond the type argument is
     * Long, and a plain int literal like 60 would box to Integer and fail to compile; the 0f of
     * PK_TOP_MARGIN_RADIO follows the same rule for Float.
     */
    public static final SettingKey<Long> LIVE_BACK_RECORD_DELAY_SECONDS = new SettingKey<>("live_back_record_delay_seconds", 0L);
    public static final SettingKey<Long> LIVE_BACK_RECORD_PLAY_SECONDS = new SettingKey<>("live_back_record_play_seconds", 60L);
    public static final SettingKey<Boolean> LIVE_BROADCAST_GAME_ENABLE = new SettingKey<>("live_broadcast_game_enable", false);
    public static final SettingKey<LiveBroadcastPauseConfig> LIVE_BROADCAST_PAUSE_CONFIG_SETTING_KEY = new SettingKey<>("live_broadcast_pause_config_setting_key", new LiveBroadcastPauseConfig());
    public static final SettingKey<String> LIVE_BROADCAST_PROMPT_GAME_TIPS = new SettingKey<>("live_broadcast_prompt_game_tips", "");
    public static final SettingKey<Integer> LIVE_DAILY_RANK_COUNT_DOWN_EDGE_MS = new SettingKey<>("live_daily_rank_count_down_edge_ms", 0);
    public static final SettingKey<LiveDanmakuConfig> LIVE_DANMAKU_CONFIG = new SettingKey<>("live_danmaku_config", new LiveDanmakuConfig());
    public static final SettingKey<String> LIVE_DEBUG_BANNER_URL = new SettingKey<>("live_debug_banner_url", "");
    public static final SettingKey<DegradeConfig> LIVE_DEGRADE_THRESHOLD_SETTING = new SettingKey<>("live_degrade_threshold_setting", new DegradeConfig());
    public static final SettingKey<Boolean> LIVE_DISLIKE_FIRST_STYLE = new SettingKey<>("live_dislike_first_style", false);
    /**
     * Gson cannot learn a list's element type from the default ArrayList, because generic types
     * are erased at runtime; the anonymous TypeToken subclass keeps List<LiveInnerUrl> in its
     * signature, and getType() hands that full type to the key.
     */
    public static final SettingKey<List<LiveInnerUrl>> LIVE_DRAW_URLS = new SettingKey<>("live_draw_urls", new ArrayList<>(),
            new TypeToken<List<LiveInnerUrl>>() {
            }.getType());
    public static final SettingKey<Boolean> LIVE_ENABLE_ADJUST_FULL_DISPLAY = new SettingKey<>("live_enable_adjust_full_display", false);
    public static final SettingKey<Integer> LIVE_FANS_ANIM_COUNT = new SettingKey<>("live_fans_anim_count", 0);
    public static final SettingKey<Integer> LIVE_GIFT_PANEL_FUNCTION = new SettingKey<>("live_gift_panel_function", 0);
    public static final SettingKey<LiveGiftQueueConfig> LIVE_GIFT_QUEUE_CONFIG = new SettingKey<>("live_gift_queue_config", new LiveGiftQueueConfig());
    public static final SettingKey<LiveInteractGameConfig> LIVE_INTERACT_GAME_CONFIG = new SettingKey<>("live_interact_game_config", new LiveInteractGameConfig());
    public static final SettingKey<Integer> LIVE_INTERACT_TIME_OUT = new SettingKey<>("live_interact_time_out", 10);
    public static final SettingKey<KtvConfig> LIVE_KTV_CONFIG = new SettingKey<>("live_ktv_config", new KtvConfig());
    /**
     * The KTV score keys from LIVE_KTV_SCORE_GET_TIME through LIVE_KTV_SCORE_WRONG_COUNT all
     * default to 0, so code that divides by one of them, such as a rate or a range, has to handle
     * 0 when the server sends nothing.
     */
    public static final SettingKey<Long> LIVE_KTV_SCORE_GET_TIME = new SettingKey<>("live_ktv_score_get_time", 0L);
    public static final SettingKey<Integer> LIVE_KTV_SCORE_HIT_RATE = new SettingKey<>("live_ktv_score_hit_rate", 0);
    public static final SettingKey<Integer> LIVE_KTV_SCORE_LINE_TIME = new SettingKey<>("live_ktv_score_line_time", 0);
    public static final SettingKey<Integer> LIVE_KTV_SCORE_POINT_RATE = new SettingKey<>("live_ktv_score_point_rate", 0);
    public static final SettingKey<Integer> LIVE_KTV_SCORE_RANGE = new SettingKey<>("live_ktv_score_range", 0);
    public static final SettingKey<Integer> LIVE_KTV_SCORE_WRONG_COUNT = new SettingKey<>("live_ktv_score_wrong_count", 0);
    public static final SettingKey<Boolean> LIVE_MT_ENABLE_CPU_RATE = new SettingKey<>("live_mt_enable_cpu_rate", false);
    public static final SettingKey<Boolean> LIVE_MT_ENABLE_CPU_SPEED_RATE = new SettingKey<>("live_mt_enable_cpu_speed_rate", false);
    public static final SettingKey<Boolean> LIVE_MT_ENABLE_USE_PROC_FILE_CPU_RATE = new SettingKey<>("live_mt_enable_use_proc_file_cpu_rate", false);
    public static final SettingKey<String> LIVE_NTP_SERVER_URL = new SettingKey<>("live_ntp_server_url", "");
    public static final SettingKey<Boolean> LIVE_OPTIONS_DIALOG_SHOW_REPORT_ENABLE = new SettingKey<>("live_options_dialog_show_report_enable", false);
    public static final SettingKey<String> LIVE_PARTNER_DOWNLOAD_URI = new SettingKey<>("live_partner_download_uri", "");
    public static final SettingKey<PkInviteConfig> LIVE_PK_INVITE_CONFIG = new SettingKey<>("live_pk_invite_config", new PkInviteConfig());
    public static final SettingKey<String> LIVE_POPULARITY_CARD_URL = new SettingKey<>("live_popularity_card_url", "");
    public static final SettingKey<RandomPkTitleConfig> LIVE_RANDOM_PK_TITLE_CONFIG = new SettingKey<>("live_random_pk_title_config", new RandomPkTitleConfig());
    public static final SettingKey<Boolean> LIVE_RANK_V2_SUPPORT_SHOW_GIFT = new SettingKey<>("live_rank_v2_support_show_gift", false);
    public static final SettingKey<Boolean> LIVE_ROOM_MESSAGE_FILTER_OTHER_ROOM = new SettingKey<>("live_room_message_filter_other_room", false);
    public static final SettingKey<Boolean> LIVE_ROOM_MESSAGE_FORCE_HTTP = new SettingKey<>("live_room_message_force_http", false);
    public static final SettingKey<Boolean> LIVE_ROOM_MESSAGE_SHOW_OPT_ENABLE = new SettingKey<>("live_room_message_show_opt_enable", false);
    public static final SettingKey<Integer> LIVE_SHOP_RANK_INTERVAL = new SettingKey<>("live_shop_rank_interval", 10);
    public static final SettingKey<Boolean> LIVE_TASK_BANNER_DISABLE_NEW_STYLE = new SettingKey<>("live_task_banner_disable_new_style", false);
    public static final SettingKey<Boolean> LIVE_TEXTMSG_DEBUG_ALOG_ENABLE = new SettingKey<>("live_textmsg_debug_alog_enable", false);
    public static final SettingKey<Boolean> LIVE_TURN_ON_OPT_ENABLE = new SettingKey<>("live_turn_on_opt_enable", false);
    /**
     * The default array holds four levels, 80, 60, 40 and 20, falling by 20 at each step; the
     * server may send an array of another length, so code that reads a fixed index, say index 3
     * for the last level, must check the length first.
     */
    public static final SettingKey<Integer[]> LIVE_VIDEO_PUSH_BITRATE_LEVEL = new SettingKey<>("live_video_push_bitrate_level", new Integer[]{80, 60, 40, 20});
    public static final SettingKey<VolumeDetectConfig> LIVE_VOLUME_DETECT_CONFIG = new SettingKey<>("live_volume_detect_config", new VolumeDetectConfig());
    public static final SettingKey<VoteConfig> LIVE_VOTE_CONFIG = new SettingKey<>("live_vote_config", new VoteConfig());
    public static final SettingKey<Boolean> LIVE_WEBVIEW_CONSOLE_JS_INJECT = new SettingKey<>("live_webview_console_js_inject", false);
    public static final SettingKey<Boolean> LIVE_WEBVIEW_DEBUG_ENABLE = new SettingKey<>("live_webview_debug_enable", false);
    public static final SettingKey<Boolean> LIVE_WEBVIEW_OFFLINE_ENABLE = new SettingKey<>("live_webview_offline_enable", false);
    public static final SettingKey<Boolean> LIVE_WS_MESSAGE_DECODE_UPLOAD_LARK_CLOUD = new SettingKey<>("live_ws_message_decode_upload_lark_cloud", false);
    /**
     * Unlike the other config-typed keys, this default is not a new object but whatever
     * LotteryConfig.getInstance() returns when this class is initialized.
     */
    public static final SettingKey<LotteryConfig> LOTTERY_CONFIG = new SettingKey<>("lottery_config", LotteryConfig.getInstance());
    public static final SettingKey<LynxRuntimeJsConfig> LYNX_RUNTIME_JS_CONFIG = new SettingKey<>("lynx_runtime_js_config", new LynxRuntimeJsConfig());
    /**
     * The constant is spelled LiVE with a lowercase i, while its setting name starts with live_,
     * so a search for the setting must use the lowercase name; its value is an Integer with
     * default 0, not a Boolean.
     */
    public static final SettingKey<Integer> LiVE_SEARCH_DRAWER_SEARCH_SLIDE_ENABLE = new SettingKey<>("live_search_drawer_search_slide_enable", 0);
    public static final SettingKey<String> MY_TRANSACTION_URL = new SettingKey<>("my_transaction_url", "");
    /**
     * This is the only key whose default is null, so a reader that falls back to the default gets
     * null and must check for it; PageLink.class names the type a server value is parsed into.
     */
    public static final SettingKey<PageLink> NEARBY_ROOM_DRAWER_URL = new SettingKey<>("nearby_room_drawer_url", null, PageLink.class);
    public static final SettingKey<Integer> PK_AUTO_MATCH_TIME = new SettingKey<>("pk_auto_match_time", 30);
    public static final SettingKey<Integer> PK_PENALTY_TIME = new SettingKey<>("pk_penalty_time", 0);
    public static final SettingKey<Float> PK_TOP_MARGIN_RADIO = new SettingKey<>("pk_top_margin_radio", 0f);
    public static final SettingKey<String> PORTAL_INVITATION_URI = new SettingKey<>("portal_invitation_uri", "");
    public static final SettingKey<String> PORTAL_REWARD_URI = new SettingKey<>("portal_reward_uri", "");
    public static final SettingKey<String> RANK_LIST_AWARD_WEBP_DI = new SettingKey<>("rank_list_award_webp_di", "");
    public static final SettingKey<String> RANK_LIST_AWARD_WEBP_LIGHT = new SettingKey<>("rank_list_award_webp_light", "");
    /**
     * These two keys share the SendGiftToLinkerConfig type but read different settings,
     * send_gift_to_linker_setting and send_gift_to_other_anchors_setting, and each has its own
     * default object, so a value sent for one leaves the other at its default.
     */
    public static final SettingKey<SendGiftToLinkerConfig> SEND_GIFT_TO_LINKER_SETTING = new SettingKey<>("send_gift_to_linker_setting", new SendGiftToLinkerConfig());
    public static final SettingKey<SendGiftToLinkerConfig> SEND_GIFT_TO_OTHER_ANCHORS_SETTING = new SettingKey<>("send_gift_to_other_anchors_setting", new SendGiftToLinkerConfig());
    public static final SettingKey<Boolean> STI_FRAMEWORK_LOTTERY = new SettingKey<>("sti_framework_lottery", false);
    public static final SettingKey<Boolean> STI_FRAMEWORK_LUCKY_BOX = new SettingKey<>("sti_framework_lucky_box", false);
    public static final SettingKey<Boolean> STI_FRAMEWORK_PORTAL = new SettingKey<>("sti_framework_portal", false);
    public static final SettingKey<Boolean> STI_FRAMEWORK_VOTE = new SettingKey<>("sti_framework_vote", false);
    public static final SettingKey<Boolean> SUPPRESS_GIFT_TEXT_MESSAGES = new SettingKey<>("suppress_gift_text_messages", false);
    public static final SettingKey<Boolean> USE_NEW_FETCH_JSB_METHOD = new SettingKey<>("use_new_fetch_jsb_method", false);
    /**
     * Its default "{}" is an empty JSON object rather than an empty string, so a JSON parser of
     * this value gets an object with no entries when the server sends none.
     */
    public static final SettingKey<String> VCD_LUCK_BOX_COIN_MARKS = new SettingKey<>("vcd_luck_box_coin_marks", "{}");
    public static final SettingKey<Boolean> WEB_OFFLINE_ENABLED = new SettingKey<>("web_offline_enabled", false);
    public static final SettingKey<Boolean> WELFARE_DURATION_ENVELOPE_DISABLE = new SettingKey<>("welfare_duration_envelope_disable", false);
    /**
     * This is the only list key without a TypeToken: it passes just the name and an empty
     * ArrayList, unlike the other four list keys, which name their element type.
     */
    public static final SettingKey<List<String>> LIVE_DRAWER_URL = new SettingKey<>("live_drawer_url", new ArrayList<>());
    public static final SettingKey<List<LiveStartToolAreaConfig>> LIVE_START_TOOL_AREA_CONFIG = new SettingKey<>("live_start_tool_area_config", new ArrayList<>(),
            new TypeToken<List<LiveStartToolAreaConfig>>() {
            }.getType());
    /**
     * The two KTV score keys share the element type ScoreRating but read different settings,
     * live_ktv_score_level_config and live_ktv_sentence_rate_config; each builds its own TypeToken
     * and has its own empty list as default, so both read as empty until the server sends them.
     */
    public static final SettingKey<List<ScoreRating>> LIVE_KTV_SCORE_LEVEL_CONFIG = new SettingKey<>("live_ktv_score_level_config", new ArrayList<>(),
            new TypeToken<List<ScoreRating>>() {
            }.getType());
    public static final SettingKey<List<ScoreRating>> LIVE_KTV_SENTENCE_RATE_CONFIG = new SettingKey<>("live_ktv_sentence_rate_config", new ArrayList<>(),
            new TypeToken<List<ScoreRating>>() {
            }.getType());
}
