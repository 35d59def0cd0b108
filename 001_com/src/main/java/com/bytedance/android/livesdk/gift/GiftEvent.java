package com.bytedance.android.livesdk.gift;

/**
 * A gift event posted on the bus to the broadcast screen.
 */
public class GiftEvent {
}
