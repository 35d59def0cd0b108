package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectStore;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;

/**
 * VideoWidget2's follower of the stickers put on and taken off (from any thread): each change posts
 * VideoWidgetRefresher to the main thread, which turns the face watch on while a sticker is on.
 */
public final class VideoWidget2$3 implements EffectStore.EffectToggleListener {
    final VideoWidget2 videoWidget;

    VideoWidget2$3(VideoWidget2 videoWidget) {
        this.videoWidget = videoWidget;
    }

    @Override
    public void onEffectToggled(boolean isEnabled, String categoryName, StickerModel effect) {
        videoWidget.faceDetectHandler.post(new VideoWidgetRefresher(this));
    }

    void refresh() {
        videoWidget.setFaceDetectEnabled(!LiveEffectManager.getEffectStore()
                .getEffectsByCategory(EffectConstants.STICKER_PANEL_TITLE).isEmpty());
    }
}
