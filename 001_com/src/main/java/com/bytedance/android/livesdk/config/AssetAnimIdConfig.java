/*
 * Holds the asset ids that Gson fills from the setting's JSON, one field per JSON name, plus three
 * accessors that return the PK ids.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/**
 * The asset ids of the animations and images that the live room plays (setting asset_anim_id_map);
 * an id of 0 names no asset.
 */
public final class AssetAnimIdConfig {
    /**
     * Every long field starts at 0 when its name is absent from the JSON, because Gson leaves
     * unmatched fields at their Java default.
     */
    @SerializedName("interaction_message_anim_id")
    public long interactionMessageAnimId;
    @SerializedName("asset_anim_id")
    public long assetAnimId;
    @SerializedName("first_anim_id")
    public long firstAnimId;
    @SerializedName("second_anim_id")
    public long secondAnimId;
    @SerializedName("primary_anim_id")
    public long primaryAnimId;
    @SerializedName("secondary_anim_id")
    public long secondaryAnimId;
    @SerializedName("guest_apply_anim_id")
    public long guestApplyAnimId;
    @SerializedName("guest_link_anim_id")
    public long guestLinkAnimId;
    @SerializedName("tree_anim_id")
    public long treeAnimId;
    @SerializedName("treasure_anim_id")
    public long treasureAnimId;
    @SerializedName("link_mic_asset_id")
    public long linkMicAssetId;
    @SerializedName("level_one_anim_id")
    public long levelOneAnimId;
    @SerializedName("level_two_anim_id")
    public long levelTwoAnimId;
    @SerializedName("random_matching_anim_id")
    public long randomMatchingAnimId;
    @SerializedName("random_matched_anim_id")
    public long randomMatchedAnimId;
    /**
     * This is the only String field, so a missing key leaves it null rather than 0, and the rule
     * that 0 names no asset does not cover it.
     */
    @SerializedName("random_match_bg_id")
    public String randomMatchBgId;
    @SerializedName("lottery_anim_id")
    public long lotteryAnimId;
    @SerializedName("task_anim_id")
    public long taskAnimId;
    @SerializedName("pk_even_anim_id")
    public long pkEvenAnimId;
    @SerializedName("pk_win_anim_id")
    public long pkWinAnimId;
    @SerializedName("pk_lose_anim_id")
    public long pkLoseAnimId;

    /**
     * The three accessors return pkEvenAnimId, pkWinAnimId and pkLoseAnimId unchanged, so a PK
     * result that has no asset set reads 0 from them.
     */
    public long evenAnimId() {
        return pkEvenAnimId;
    }

    public long winAnimId() {
        return pkWinAnimId;
    }

    public long loseAnimId() {
        return pkLoseAnimId;
    }
}
