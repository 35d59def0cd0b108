package com.bytedance.android.livesdk.gift.platform.business.base;

/**
 * The common type of the gift resource specs (icons and animations per level).
 */
public interface GiftResourceBase {
}
