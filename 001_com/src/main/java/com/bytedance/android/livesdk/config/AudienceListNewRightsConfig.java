package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** The audience list's rights guide (setting live_audience_list_new_rights_config); off by default. */
public final class AudienceListNewRightsConfig {
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("anchor_guide_text")
    public String anchorGuideText = "";
    @SerializedName("audience_guide_text")
    public String audienceGuideText = "";
    @SerializedName("guide_schema")
    public String guideSchema = "";
}
