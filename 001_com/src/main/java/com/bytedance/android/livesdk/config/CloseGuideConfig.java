package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/**
 * The guide offered when the user leaves the room (setting close_guide_config): the key its shown
 * flag is kept under, and its image and texts; empty fields keep the dialog's own.
 */
public final class CloseGuideConfig {
    @SerializedName("show_key")
    public String showKey;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("desc")
    public String desc;
    @SerializedName("action_text")
    public String actionText;
}
