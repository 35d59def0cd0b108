package com.bytedance.android.live.effect.sticker;

/**
 * The sticker panel's monitor: its list loads and downloads under the "sticker" keys
 * ("ttlive_load_sticker_list_all", "ttlive_download_sticker_error", ...).
 */
public class ChannelStickerLoader extends CategoryStickerLoader {
    public ChannelStickerLoader() {
        super("sticker");
    }
}
