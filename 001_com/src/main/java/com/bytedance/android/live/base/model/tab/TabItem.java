/*
 * Holds one tab's data as public fields that Gson fills through the JSON keys in each
 * @SerializedName, and that _TabItem_ProtoDecoder fills from protobuf input.
 */
package com.bytedance.android.live.base.model.tab;

import com.google.gson.annotations.SerializedName;

/**
 * Tab对应的model对象
 */
public class TabItem {
  /**
   * id is an int, so the protobuf decoder narrows its 64-bit wire value to fit.
   */
  @SerializedName("id")
  public int id;

  @SerializedName("url")
  public String url;

  @SerializedName("name")
  public String name;

  @SerializedName("style")
  public long style;

  @SerializedName("umeng_event")
  public String umengEvent;

  @SerializedName("umeng_source")
  public long umengSource;

  @SerializedName("enable_dislike")
  public long enableDislike;

  @SerializedName("enable_draw_stream")
  public long enableDrawStream;

  @SerializedName("inter_url")
  public String interUrl;

  @SerializedName("xigua_old_tab_data")
  public String xiguaOldTabData;
}
