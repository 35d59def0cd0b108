/*
 * Gson holder for a banner list whose items carry only a title, a color string and a link URL; the
 * list is null when the key is absent.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BannerList2 {

    @SerializedName("banner_list")
    public List<BannerItem> bannerList;

    public static final class BannerItem {

        @SerializedName("title")
        public String title;

        @SerializedName("color")
        public String color;

        @SerializedName("schema_url")
        public String schemaUrl;
    }
}
