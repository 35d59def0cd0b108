/*
 * Holds an EffectManagerBridge so that it can be handed out as an EffectPresenterHolder. The
 * presenter is private and nothing here reads it.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.broadcast.api.sticker.EffectPresenterHolder
import com.bytedance.android.live.effect.api.EffectManagerBridge

internal class PresenterWrapper constructor(presenter: EffectManagerBridge) : EffectPresenterHolder {
    private val presenter: EffectManagerBridge

    init {
        this.presenter = presenter
    }
}
