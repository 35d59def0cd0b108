/*
 * A plain pair of a rank type and a rank, read through two getters.
 */
package com.bytedance.android.livesdk.message.model;

public class RankInfo {
    public int rankType;
    public int rank;

    public int getRankType() {
        return rankType;
    }

    public int getRank() {
        return rank;
    }
}
