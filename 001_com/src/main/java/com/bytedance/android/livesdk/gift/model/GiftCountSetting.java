package com.bytedance.android.livesdk.gift.model;

/**
 * The gift count setting (its decoder is GiftCountSettingDecoder); no caller reads its fields.
 */
public class GiftCountSetting {
}
