/*
 * Gson model of a stream's encoding settings: frame size and rate, a bitrate range with its
 * default and adaptation strategy, interaction profiles, and codec switches such as H.265 and
 * B-frames. It also holds a GOP length in seconds and an optional SrConfig block. Fields missing
 * from the payload keep their Java defaults: 0, false or null.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class StreamUrlExtra {
    @SerializedName("height")
    public int height;
    @SerializedName("width")
    public int width;
    @SerializedName("fps")
    public int fps;
    @SerializedName("max_bitrate")
    public int maxBitrate;
    @SerializedName("min_bitrate")
    public int minBitrate;
    @SerializedName("default_bitrate")
    public int defaultBitrate;
    @SerializedName("bitrate_adapt_strategy")
    public int bitrateAdaptStrategy;
    @SerializedName("anchor_interact_profile")
    public int anchorInteractProfile;
    @SerializedName("audience_interact_profile")
    public int audienceInteractProfile;
    @SerializedName("hardware_encode")
    public boolean hardwareEncode;
    @SerializedName("profile")
    public int profile;
    @SerializedName("sr_config")
    public SrConfig srConfig;
    @SerializedName("enable_h265")
    public boolean enableH265;
    @SerializedName("gop_sec")
    public long gopSec;
    @SerializedName("enable_b_frame")
    public boolean enableBFrame;
    @SerializedName("is_roi")
    public boolean isRoi;
    @SerializedName("is_sw_roi")
    public boolean isSwRoi;

    /**
     * Returns the nested SrConfig as parsed, or null when the payload has no sr_config key.
     */
    public SrConfig getSrConfig() {
        return srConfig;
    }

    /**
     * Holds an on/off flag, a numeric mode and level, a float scale, and a separate roi_enabled
     * flag.
     */
    public static class SrConfig {
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("mode")
        public int mode;
        @SerializedName("scale")
        public float scale;
        @SerializedName("level")
        public int level;
        @SerializedName("roi_enabled")
        public boolean roiEnabled;
    }
}
