package com.bytedance.android.livesdk.gift.model;

/**
 * The gift count setting (the registry names its decoder CommentConfig); no caller reads its fields.
 */
public class GiftCountSetting {
}
