// Stands in for the effect SDK's image and file address (com.ss.android.ugc.effectmanager), which no
// registry serves: a uri and the urls it can be fetched from.
package com.ss.android.ugc.effectmanager.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UrlModel {
    @SerializedName("uri")
    private String uri;
    @SerializedName("url_list")
    private List<String> urlList = new ArrayList<>();

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
