/*
 * A room message carrying a rank award: its gift asset id, whether its effect is open, and the
 * rank type and rank.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class RankListAwardMessage extends BaseMessage {
    public int giftAssetId;
    public boolean effectOpen;
    public int rankType;
    public int rank;

    /**
     * Sets the inherited type, so every instance is tagged DAILY_RANK_AWARD from creation.
     */
    public RankListAwardMessage() {
        this.type = MessageType.DAILY_RANK_AWARD;
    }

    public int getRankType() {
        return rankType;
    }

    public int getGiftAssetId() {
        return giftAssetId;
    }
}
