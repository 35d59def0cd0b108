package com.bytedance.android.live.broadcast.sticker;

import com.bytedance.android.live.broadcast.stream.capture.CaptureController;

/**
 * The stickers of the start-live preview's camera (LiveEffectManager.getStickerService): the
 * capturer they go onto, bound once capture has started.
 */
public class StickerEffectService {
    private CaptureController capturer;

    public void bindCapturer(CaptureController capturer) {
        this.capturer = capturer;
    }

    public CaptureController getCapturer() {
        return capturer;
    }
}
