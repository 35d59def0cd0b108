// Stands in for the feed's preview player, a video engine that is not rebuilt: it decodes and draws
// nothing. It keeps the stream it was asked to play and, having no frames to wait for, tells its
// listener on the main thread that the first frame is shown; stop() ends the preview.
package com.bytedance.android.livesdk.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.android.livesdkapi.depend.live.LiveConfig;
import com.bytedance.android.livesdkapi.view.TextureRenderView;

public final class PreviewPlayer implements LiveConfig {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String url;
    private Listener listener;
    private boolean audioEnabled;

    @Override
    public boolean isPreviewing() {
        return url != null;
    }

    @Override
    public String getPreviewUrl() {
        return url;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    @Override
    public void play(String url, TextureRenderView view, int streamType, SrParams srParams, Listener listener, String sdkParams) {
        this.url = url;
        this.listener = listener;
        if (url == null || view == null || listener == null) {
            return;
        }
        main.post(() -> {
            if (url.equals(this.url) && listener == this.listener) {
                listener.onPlayerEvent(PlayerEvent.DISPLAYED_PLAY, null);
            }
        });
    }

    @Override
    public void stop(Context context) {
        url = null;
    }

    @Override
    public void release(Context context) {
        url = null;
        listener = null;
        audioEnabled = false;
    }

    @Override
    public void setAudioEnabled(boolean enabled, Context context) {
        audioEnabled = enabled;
    }
}
