// Stands in for ResourceBundle of the resource loader (com.ss.ugc.live.effect.resource), which no
// registry serves: one downloadable resource, its id, the URLs it comes from and its MD5.
package com.ss.ugc.live.effect.resource;

public class ResourceBundle {
    private final String id;
    private final String[] urls;
    private final String md5;
    private final int type;
    private final boolean unzip;

    public ResourceBundle(String id, String[] urls, String md5, int type, boolean unzip) {
        this.id = id;
        this.urls = urls;
        this.md5 = md5;
        this.type = type;
        this.unzip = unzip;
    }

    public String getId() {
        return id;
    }
}
