package com.bytedance.android.live.effect.sticker;

/**
 * The guest (gesture) panel's monitor: its list loads and downloads under the "gesture" keys
 * ("ttlive_load_gesture_list_all", "ttlive_download_gesture_error", ...).
 */
public class EmptyStickerLoader extends CategoryStickerLoader {
    public EmptyStickerLoader() {
        super("gesture");
    }
}
