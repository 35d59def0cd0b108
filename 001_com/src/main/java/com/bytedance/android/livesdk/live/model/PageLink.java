/*
 * Gson-mapped link entry made of key, url, inner_url, req_from and title, all strings with no
 * defaults.
 */
package com.bytedance.android.livesdk.live.model;

import com.google.gson.annotations.SerializedName;

public class PageLink {
  @SerializedName("key")
  public String key;

  @SerializedName("url")
  public String url;

  @SerializedName("inner_url")
  public String innerUrl;

  @SerializedName("req_from")
  public String reqFrom;

  @SerializedName("title")
  public String title;
}
