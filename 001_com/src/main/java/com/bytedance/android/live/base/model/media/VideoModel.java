/*
 * Holds a video's cover image; Gson fills coverModel from the "cover" key, and the second
 * constructor sets it directly.
 */
package com.bytedance.android.live.base.model.media;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** A video of the feed: its cover. */
public class VideoModel {
    @SerializedName("cover")
    public ImageModel coverModel;

    public VideoModel() {
    }

    public VideoModel(ImageModel coverModel) {
        this.coverModel = coverModel;
    }

    public ImageModel getCoverModel() {
        return coverModel;
    }
}
