package com.bytedance.android.live.base.model.media;

/** A feed item that plays a video; its video model holds the cover shown before it plays. */
public interface IPlayable {
    VideoModel getVideoModel();
}
