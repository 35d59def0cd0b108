/*
 * Holds the string names under which gift setting values are looked up, for example the honor
 * level switch that GiftPriceProvider reads. These are compile-time constants that Java copies
 * into each caller, so changing a value only takes effect where callers are rebuilt.
 */
package com.bytedance.android.livesdk.gift.platform.business.config;

/** The names of the gift settings that GiftSettings keeps. */
public final class GiftSettingKeys {
    public static final String KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE = "core_honor_widget_use_new_data_source";
    public static final String KEY_GIFT_DEFAULT_ICON = "gift_default_icon";
    public static final String KEY_GIFT_DIALOG_DEFAULT_TOP_TEXT = "gift_dialog_default_top_text";
    public static final String KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL = "gift_dialog_enable_honor_level";
    public static final String KEY_GIFT_DIALOG_GROUP_DESC = "gift_dialog_group_desc";
    public static final String KEY_GIFT_DIALOG_PROP_PANEL_UPDATE_ON_SEND_FINISH = "gift_dialog_prop_panel_update_on_send_finish";
    public static final String KEY_GIFT_LIST_EMPTY_ICON = "gift_list_empty_icon";
    public static final String KEY_GIFT_SPLIT_NAME = "gift_split_name";
    public static final String KEY_NORMAL_GIFT_COMBO_ANIM_STYLE = "normal_gift_combo_anim_style";
    public static final String KEY_PROP_FIX_TEXT = "prop_fix_text";
    public static final String KEY_PROP_SHOW_NUM = "prop_show_num";

    /**
     * Only constants; no instances.
     */
    private GiftSettingKeys() {
    }
}
