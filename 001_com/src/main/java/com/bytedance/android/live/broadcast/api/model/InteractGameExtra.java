package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * The game part of an interaction entry: which game it opens and how (its schema, the live roles
 * and mixing it needs), its cover and description, and the loading countdown shown before it.
 */
public class InteractGameExtra {
    @SerializedName("game_id")
    private long gameId;
    @SerializedName("schema")
    private String schema;
    @SerializedName("support_live_role")
    private int supportLiveRole;
    @SerializedName("need_local_mix_stream")
    private boolean needLocalMixStream;
    @SerializedName("new_game")
    private boolean newGame;
    @SerializedName("need_game_desc")
    private boolean needGameDesc;
    @SerializedName("loading_time")
    private int loadingTime;
    @SerializedName("loading_text")
    private String loadingText;
    @SerializedName("big_cover_url")
    private String bigCoverUrl;
    @SerializedName("game_description_snippet")
    private String gameDescriptionSnippet;
    @SerializedName("music_effect_id")
    private long musicEffectId;

    public long getGame_id() {
        return gameId;
    }

    public String getSchema() {
        return schema;
    }

    /** 1: the anchor side of a multi-guest room plays; 2: a linked guest plays. */
    public int getSupportLiveRole() {
        return supportLiveRole;
    }

    public boolean getNeed_local_mix_stream() {
        return needLocalMixStream;
    }

    public boolean getNew_game() {
        return newGame;
    }

    public boolean getNeed_game_desc() {
        return needGameDesc;
    }

    /** Seconds that the loading countdown runs. */
    public int getLoading_time() {
        return loadingTime;
    }

    public String getLoading_text() {
        return loadingText;
    }

    public String getBigCoverUrl() {
        return bigCoverUrl;
    }

    public String getGame_description_snippet() {
        return gameDescriptionSnippet;
    }

    /** A music game's effect, whose songs the anchor picks one from to play to; 0 for other games. */
    public long getMusicEffectId() {
        return musicEffectId;
    }
}
