// Stands in for the feed's preview player, a video engine that is not rebuilt: no stream is ever
// previewed here, so the cards that ask always enter a room without a preview to hand on.
package com.bytedance.android.livesdk.service;

import com.bytedance.android.livesdkapi.depend.live.LivePlayer;

public final class PreviewPlayer implements LivePlayer {
    @Override
    public boolean isPreviewing() {
        return false;
    }

    @Override
    public String getPreviewUrl() {
        return null;
    }
}
