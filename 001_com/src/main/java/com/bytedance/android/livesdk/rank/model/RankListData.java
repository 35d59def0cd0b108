/*
 * Holds a Gson-mapped rank list: a currency, ranked user entries and a selfInfo entry, each entry
 * carrying user, rank, score and gap description.
 */
package com.bytedance.android.livesdk.rank.model;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class RankListData {

    @SerializedName("currency")
    public String currency;

    @SerializedName("ranks")
    public List<RankUserEntry> ranks = new ArrayList<>();

    @SerializedName("self_info")
    public RankUserEntry selfInfo;

    public final class RankUserEntry {

        @SerializedName("gap_description")
        public String gapDescription;

        @SerializedName("rank")
        public int rank;

        @SerializedName("score")
        public long score;

        @SerializedName("user")
        public User user;
    }
}
