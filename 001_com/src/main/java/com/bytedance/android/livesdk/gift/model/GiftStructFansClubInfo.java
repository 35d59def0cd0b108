package com.bytedance.android.livesdk.gift.model;

/**
 * The fans club part of a gift; no caller reads its fields.
 */
public class GiftStructFansClubInfo {
}
