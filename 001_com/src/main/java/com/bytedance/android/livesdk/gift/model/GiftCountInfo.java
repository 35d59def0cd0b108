package com.bytedance.android.livesdk.gift.model;

/**
 * The counts a gift may be sent in; no caller reads its fields.
 */
public class GiftCountInfo {
}
