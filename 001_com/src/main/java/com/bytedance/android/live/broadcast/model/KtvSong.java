package com.bytedance.android.live.broadcast.model;

import com.google.gson.annotations.SerializedName;

/**
 * A KTV playlist label (a tag of the song panel): the id that loads its songs and the title shown
 * on it. "recently" and "random" are the ids of the labels that the panel adds itself.
 */
public class KtvSong {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /** The tab the label is of in the second panel ("hot", "favorite" or the server's tab name). */
    @SerializedName("category")
    public String category;

    public KtvSong(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
