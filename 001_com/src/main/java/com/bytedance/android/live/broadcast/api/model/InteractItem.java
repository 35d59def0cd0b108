package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the room's interaction list (games, KTV, draw-and-guess, votes...): its kind
 * ({@code interactId}), name and icon, the entrances where it may show (1 the anchor, 2 and 3 the
 * linked and multi-guest rooms), its place in the toolbar, and for a game its game part.
 */
public class InteractItem {
    @SerializedName("interact_id")
    private long interactId;
    @SerializedName("name")
    private String name;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("game_extra")
    private InteractGameExtra gameExtra;
    @SerializedName("supportive_entrance")
    private List<Integer> supportiveEntrance = new ArrayList<>();
    @SerializedName("group_type")
    private int groupType;
    @SerializedName("rank")
    private int rank;

    public long getInteractId() {
        return interactId;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public InteractGameExtra getGameExtra() {
        return gameExtra;
    }

    public List<Integer> getSupportiveEntrance() {
        return supportiveEntrance;
    }

    public int getGroupType() {
        return groupType;
    }

    public int getRank() {
        return rank;
    }
}
