package com.bytedance.android.live.gift;

/** What handles the gifts of one GiftType; kept by type in GiftTypeRegistry. No file calls a member of it. */
public interface GiftTypeHandler {
}
