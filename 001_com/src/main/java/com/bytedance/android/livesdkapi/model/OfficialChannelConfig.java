/*
 * Gson-mapped official channel settings: forbid-before-end and alert-before-end values, which
 * default to 5 and 1, plus a list of enter-from control entries.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class OfficialChannelConfig {


    /**
     * Each entry ties an int type to a pair of enter_from and enter_method strings.
     */
    public static final class EnterFromControl {
        @SerializedName("type")
        public int type;
        @SerializedName("enter_from")
        public String enterFrom;
        @SerializedName("enter_method")
        public String enterMethod;
    }

    @SerializedName("live_official_channel_anchor_forbid_before_end")
    public int forbidBeforeEnd = 5;
    @SerializedName("live_official_channel_anchor_alert_before_end")
    public int alertBeforeEnd = 1;
    @SerializedName("live_enterfrom_control_info")
    public List<EnterFromControl> enterFromControlInfo;
}
