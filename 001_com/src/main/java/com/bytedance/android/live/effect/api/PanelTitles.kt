/*
 * Supplies the sticker and guest panel titles; LiveEffectManager's implementation reads both from
 * EffectConstants.
 */
package com.bytedance.android.live.effect.api

interface PanelTitles {
    fun getGuestPanelTitle(): String
    fun getStickerPanelTitle(): String
}
