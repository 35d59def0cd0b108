package com.bytedance.android.live.gift;

/**
 * How a gift plays in the room: a normal gift (type 1) shows in the tray and counts combos; any
 * other type plays as a special effect.
 */
public enum GiftType {
    NORMAL_GIFT,
    SPECIAL_GIFT
}
