package com.bytedance.android.live.gift;

/** How a gift is shown: a normal gift (type 1, shown in the combo tray) or a special one (with its own effect). */
public enum GiftType {
    NORMAL_GIFT,
    SPECIAL_GIFT
}
