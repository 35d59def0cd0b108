/*
 * Declares notifications for sticker loading and downloading, each passing either the resulting
 * StickerModel or an error message.
 */
package com.bytedance.android.live.effect.sticker;

import com.bytedance.android.live.effect.model.StickerModel;

/**
 * A callback interface for sticker related events.
 */
public interface StickerCallback {

    void onStickerLoaded(StickerModel stickers);

    void onStickerLoadFailed(String errorMessage);

    void onStickerDownloaded(StickerModel stickers);

    void onStickerDownloadFailed(String errorMessage);
}
