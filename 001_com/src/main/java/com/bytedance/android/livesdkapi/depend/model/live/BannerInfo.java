/*
 * Plain holder for one banner, filled by Gson from the JSON keys named in each @SerializedName,
 * such as schema_url into schemaUrl. It has no logic, and a key missing from the JSON leaves its
 * field at the Java default of 0 or null.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class BannerInfo {
    @SerializedName("id")
    public long id;

    @SerializedName("title")
    public String title;

    @SerializedName("schema_url")
    public String schemaUrl;

    @SerializedName("text")
    public String text;

    @SerializedName("image")
    public ImageModel image;

    /**
     * Width and height are plain ints taken as sent; nothing here checks or scales them.
     */
    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("action_type")
    public int actionType;

    @SerializedName("priority")
    public int priority;

    @SerializedName("frame_type")
    public int frameType;

    @SerializedName("extra")
    public String extra;
}
