/*
 * Gson-mapped level panel settings: a show flag, detail, advertisement and detail-page strings,
 * and a list of per-level notices.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LevelPanelConfig {

    /**
     * Pairs a level number with its notice text; the notice list holds these entries in JSON array
     * order.
     */
    public static final class LevelNotice {
        @SerializedName("level")
        public int level;
        @SerializedName("notice_text")
        public String noticeText;
    }

    @SerializedName("show_level_panel")
    public boolean showLevelPanel;

    @SerializedName("detail")
    public String detail;

    @SerializedName("advertisement")
    public String advertisement;

    @SerializedName("detail_page_url")
    public String detailPageUrl;

    @SerializedName("notice")
    public ArrayList<LevelNotice> notice;
}
