package com.bytedance.android.livesdk.message.model;

public class RankListAwardMessage extends BaseMessage {
    public int giftAssetId;
    public boolean effectOpen;
    public int rankType;
    public int rank;
}
