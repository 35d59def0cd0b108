/*
 * Gson fills id, title, text and image from same-named keys; this BurstInfo is data, unlike the
 * interaction package's listener interface.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class BurstInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public long title;
    @SerializedName("text")
    public long text;
    @SerializedName("image")
    public ImageModel image;
}
