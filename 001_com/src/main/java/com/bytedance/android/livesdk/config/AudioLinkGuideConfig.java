package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** Seconds before the audio link guide may show again, for anchor and audience (setting live_audio_link_guide_config). */
public final class AudioLinkGuideConfig {
    @SerializedName("anchor_guide_interval")
    public long anchorGuideInterval = 60;
    @SerializedName("audience_guide_interval")
    public long audienceGuideInterval = 60;
}
