/*
 * Gson-mapped report menu settings whose constructor fills in defaults that the matching JSON keys
 * then replace.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class ReportConfig {

    /**
     * Holds card toggles, an icon, and text with a color string; Gson builds a fresh instance when
     * personal_card is present, so the constructor's defaults are lost and, for example, a missing
     * enable key reads as false.
     */
    public static final class PersonalCardConfig {
        @SerializedName("enable")
        public boolean enabled;
        @SerializedName("show_icon")
        public boolean showIcon;
        @SerializedName("icon")
        public String icon;
        @SerializedName("text")
        public String text;
        @SerializedName("text_color")
        public String textColor;
        @SerializedName("enable_authorization")
        public boolean enableAuthorization;

    }

    @SerializedName("enable_more")
    public boolean enableMore = true;
    @SerializedName("personal_card")
    public PersonalCardConfig personalCardConfig = new PersonalCardConfig();
    @SerializedName("long_press")
    public List<String> longPressShowList;

    /**
     * Runs before Gson fills the fields, so the card starts enabled with no icon and no
     * authorization, and the long-press list holds seven entries unless the JSON supplies
     * long_press.
     */
    public ReportConfig() {
        personalCardConfig.enabled = true;
        personalCardConfig.showIcon = false;
        personalCardConfig.enableAuthorization = false;
        // Arrays.asList gives a fixed-size list, so calling add or remove on this default list
        // throws UnsupportedOperationException.
        longPressShowList = Arrays.asList("dislike", "follow", "pk_feedback", "report", "clear_screen", "message", "screen_record");
    }
}
