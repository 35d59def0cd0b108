/*
 * Gson holder that maps the "icon" key to a list of items, each carrying one normal icon image.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IconList {

    @SerializedName("icon")
    public List<IconItem> icons;

    public final class IconItem {

        @SerializedName("normal_icon_url")
        public ImageModel normalIconUrl;
    }
}
