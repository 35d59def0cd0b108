/*
 * Plain record of one gift or prop event by a user, with its counts, a type and a timestamp.
 */
package com.bytedance.android.livesdk.report.model;

import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.Prop;

public class LiveNearbyTVInfo {
    public long giftId;
    public Gift gift;
    public long userId;
    public Prop prop;
    public int count;
    public int comboCount;
    public int hitCount;
    public int type;
    public long timestamp;
    public long duration;

    /**
     * Sets every field except duration, which stays 0 until it is assigned directly.
     */
    public LiveNearbyTVInfo(long giftId, Gift gift, long userId, Prop prop, int count, int comboCount, int hitCount, int type, long timestamp) {
        this.giftId = giftId;
        this.gift = gift;
        this.userId = userId;
        this.prop = prop;
        this.count = count;
        this.comboCount = comboCount;
        this.hitCount = hitCount;
        this.type = type;
        this.timestamp = timestamp;
    }
}
