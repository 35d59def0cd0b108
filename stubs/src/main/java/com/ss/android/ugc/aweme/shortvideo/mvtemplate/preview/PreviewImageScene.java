// Stands in for the host app's PreviewImageScene (com.ss.android.ugc.aweme.shortvideo.mvtemplate.preview): the
// template preview told whether its image loaded and in how many ms. The host's video tools are not rebuilt: a
// plain stand-in that keeps the last result.
package com.ss.android.ugc.aweme.shortvideo.mvtemplate.preview;

public class PreviewImageScene {
    public Boolean loaded;
    public long loadMillis;

    public void onImageLoadResult(boolean success, long durationMillis) {
        loaded = success;
        loadMillis = durationMillis;
    }
}
