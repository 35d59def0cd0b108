package com.bytedance.android.livesdk.service;

import com.bytedance.android.livesdkapi.depend.live.LivePlayer;

/**
 * The feed's preview player: the stream a card previews, from play until stop. No video engine runs
 * here; it keeps what is previewing, which the cards read when a room is entered.
 */
public final class PreviewPlayer implements LivePlayer {
    private String previewUrl;

    public void play(String url) {
        previewUrl = url;
    }

    public void stop() {
        previewUrl = null;
    }

    @Override
    public boolean isPreviewing() {
        return previewUrl != null;
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl;
    }
}
