package com.bytedance.android.live.effect.base.settings.property;

/**
 * The effect panels' remembered choices: the sticker panel's last page, to which the panel turns
 * when it closes (and so opens on next time).
 */
public final class SettingsHolder {
    private static Integer lastStickerPage = 0;

    private SettingsHolder() {
    }

    public static Integer getLastStickerPage() {
        return lastStickerPage;
    }

    public static void setLastStickerPage(Integer page) {
        lastStickerPage = page != null ? page : 0;
    }
}
