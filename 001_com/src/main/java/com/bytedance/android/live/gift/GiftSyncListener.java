package com.bytedance.android.live.gift;

import com.bytedance.android.livesdk.gift.model.GiftPage;

import java.util.List;

/**
 * Told when a gift list sync ends: the pages of the panel, or the failure. Both do nothing unless
 * overridden.
 */
public abstract class GiftSyncListener {
    public void onSyncSuccess(List<GiftPage> pages) {
    }

    public void onSyncFail() {
    }
}
