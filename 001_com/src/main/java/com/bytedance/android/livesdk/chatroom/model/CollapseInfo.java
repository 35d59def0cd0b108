/*
 * Gson model for a panel's collapsed state, holding a background color string, an image and a
 * title, with enable false when the key is missing.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;

public class CollapseInfo {
  @SerializedName("background_color") public String backgroundColor;
  @SerializedName("collapse_image") public ImageModel collapseImage;
  @SerializedName("collapse_title") public TextMessage collapseTitle;
  @SerializedName("enable") public boolean enable;
}
