package com.bytedance.android.livesdk.gift.model;

/**
 * One count a gift may be sent in; no caller reads its fields.
 */
public class GiftCountItem {
}
