/*
 * An icon image and an on/off flag; enabled stays false when the key is absent.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class CommentConfig {
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("enabled")
    public boolean enabled;
}
