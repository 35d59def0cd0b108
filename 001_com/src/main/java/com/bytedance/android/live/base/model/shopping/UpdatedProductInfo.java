/*
 * A product's new price, title and cover address, as Gson reads them from JSON.
 */
package com.bytedance.android.live.base.model.shopping;

import com.google.gson.annotations.SerializedName;

public class UpdatedProductInfo {
    @SerializedName("price")
    public long price;
    @SerializedName("title")
    public String title;
    @SerializedName("cover")
    public String cover;
}
