package com.bytedance.android.live.broadcast.api.sticker

/**
 * What the broadcast side hands the effect module as the holder of its effect presenter
 * (`sticker/PresenterWrapper` over the `EffectManagerBridge`); its users call no member of it.
 */
interface EffectPresenterHolder
