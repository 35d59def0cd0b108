/*
 * Holds a Gson-mapped list of rank cards, each carrying an end_time and an int status as sent.
 */
package com.bytedance.android.livesdk.rank.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RankCardResponse {

    @SerializedName("cards")
    public List<RankCard> cards;

    public final class RankCard {

        @SerializedName("end_time")
        public long endTime;

        @SerializedName("status")
        public int status;
    }
}
