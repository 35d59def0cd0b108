package com.bytedance.android.live.gift;

import com.bytedance.android.livesdk.gift.model.GiftPage;

import java.util.List;

/**
 * A gift list sync's listener that hears only the pages: {@link #onGiftPagesLoaded} is its
 * {@link #onSyncSuccess}; a failure is not heard.
 */
public abstract class GiftCallback extends GiftSyncListener {
    public abstract void onGiftPagesLoaded(List<GiftPage> pages);

    @Override
    public void onSyncSuccess(List<GiftPage> pages) {
        onGiftPagesLoaded(pages);
    }
}
