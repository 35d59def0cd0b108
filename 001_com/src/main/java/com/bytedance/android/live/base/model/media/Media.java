package com.bytedance.android.live.base.model.media;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.google.gson.annotations.SerializedName;

/** A video entry of a feed: its id and its video. */
public class Media implements FeedItem.Item, IPlayable {
    @SerializedName("id")
    public long id;
    @SerializedName("video")
    public VideoModel video;

    @Override
    public String getMixId() {
        return "media_" + id;
    }

    @Override
    public VideoModel getVideoModel() {
        return video;
    }
}
