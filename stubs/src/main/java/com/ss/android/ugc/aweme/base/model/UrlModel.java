// Stands in for the host app's UrlModel (not in the tree): an image of the host, its uri and the
// urls it can be fetched from.
package com.ss.android.ugc.aweme.base.model;

import java.util.List;

public class UrlModel {
    private String uri;
    private List<String> urlList;

    public UrlModel(String uri, List<String> urlList) {
        this.uri = uri;
        this.urlList = urlList;
    }

    public String getUri() {
        return uri;
    }

    public List<String> getUrlList() {
        return urlList;
    }
}
