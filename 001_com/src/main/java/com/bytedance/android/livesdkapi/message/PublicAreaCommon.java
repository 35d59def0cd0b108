/*
 * Gson model pairing an image (JSON "image") with an int type (JSON "type").
 */
package com.bytedance.android.livesdkapi.message;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class PublicAreaCommon {
    @SerializedName("image")
    public ImageModel image;
    @SerializedName("type")
    public int type;
}
