/*
 * Gson model for an activity panel config in which each top-level field is one named slot of the
 * same PanelInfo shape. A slot whose key is absent from the JSON stays null, so every slot needs a
 * null check before use.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.model.live.BannerInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActivityPanelInfo {
  /**
   * Describes one slot's container by size, type and URL, plus an optional animation image,
   * collapse settings and banners; int keys missing from the JSON read as 0.
   */
  public final static class PanelInfo {
    @SerializedName("container_height") public int containerHeight;
    @SerializedName("container_type") public int containerType;
    @SerializedName("container_url") public String containerUrl;
    @SerializedName("container_width") public int containerWidth;
    @SerializedName("animation_image") public ImageModel animationImage;
    @SerializedName("collapse") public CollapseInfo collapse;
    @SerializedName("banner_list") public List<BannerInfo> bannerList;
    @SerializedName("lynx_container_url") public String lynxContainerUrl;
  }

  @SerializedName("live_scene") public PanelInfo liveScene;
  @SerializedName("top_right") public PanelInfo topRight;
  @SerializedName("top_left") public PanelInfo topLeft;
  @SerializedName("middle") public PanelInfo middle;
  @SerializedName("bottom_right") public PanelInfo bottomRight;
  @SerializedName("gift_panel") public PanelInfo giftPanel;
  @SerializedName("activity_top_right") public PanelInfo activityTopRight;
}
