package com.bytedance.android.livehostapi.foundation;

/**
 * The host's image loader ({@link HostImageLoader}) under the name the gift code asks for it by, with the host's
 * url rewrite (its image servers): a url that the host does not rewrite is used as it is.
 */
public interface HostImageService extends HostImageLoader {
    default String convertUrl(String url) {
        return url;
    }
}
