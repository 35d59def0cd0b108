package com.bytedance.android.livesdk.rank.model;

/**
 * The anchor's place on the hourly rank as the room learns it (0: not on the rank). Posted on the
 * live SDK's bus; the anchor card's rank line shows it (LiveRoomUserInfoWidget).
 */
public class RankEvent {
    public final int rank;

    public RankEvent(int rank) {
        this.rank = rank;
    }
}
