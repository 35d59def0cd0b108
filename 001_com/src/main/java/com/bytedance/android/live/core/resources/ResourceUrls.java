/*
 * Holds a list of URL strings that Gson fills from a JSON field named url_list.
 */
package com.bytedance.android.live.core.resources;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ResourceUrls {
    @SerializedName("url_list")
    public List<String> urlList;
}
