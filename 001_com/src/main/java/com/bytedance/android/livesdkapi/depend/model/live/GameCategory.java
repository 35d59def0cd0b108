package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

/**
 * A game that a room is declared to play: its category name, the warning shown for a category
 * that is no particular game, and the game app's package, which the declaration opens.
 */
public class GameCategory {
    @SerializedName("name")
    public String name;
    @SerializedName("warning")
    public String warning;
    @SerializedName("package_name")
    public String packageName;
}
