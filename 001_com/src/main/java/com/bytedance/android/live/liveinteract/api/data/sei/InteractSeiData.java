package com.bytedance.android.live.liveinteract.api.data.sei;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The link-mic layout that a live stream carries in its SEI: the mixed video's size and where each
 * linked user sits in it (the anchor first).
 */
public class InteractSeiData {
    @SerializedName("canvas")
    public InteractVideoSize videoSize;

    @SerializedName("grids")
    public List<InteractUserSei> items;

    public InteractVideoSize getVideoSize() {
        return videoSize;
    }
}
