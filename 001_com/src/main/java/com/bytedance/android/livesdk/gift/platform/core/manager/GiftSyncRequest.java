/*
 * Mutable holder that pairs a gift id and a room id with the callback GiftSyncScheduler answers
 * once the gift resolves.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

public final class GiftSyncRequest {
    public GiftSyncScheduler.Callback callback;
    public long giftId;
    public long roomId;

    public GiftSyncRequest(long giftId, long roomId, GiftSyncScheduler.Callback callback) {
        this.giftId = giftId;
        this.roomId = roomId;
        this.callback = callback;
    }
}
