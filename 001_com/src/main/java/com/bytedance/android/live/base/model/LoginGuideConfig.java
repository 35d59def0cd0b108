package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;

/** The texts and image that ask a viewer to log in before following. */
public class LoginGuideConfig {
    @SerializedName("from_follow")
    private String fromFollow;
    @SerializedName("image_url_from_follow")
    private String imageUrlFromFollow;

    public String getFromFollow() {
        return fromFollow;
    }

    public String getImageUrlFromFollow() {
        return imageUrlFromFollow;
    }
}
