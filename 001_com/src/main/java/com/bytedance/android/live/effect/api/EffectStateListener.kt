/*
 * Receives an effect's result within a category, an error message, or whether the update of a
 * given key succeeded.
 */
package com.bytedance.android.live.effect.api

interface EffectStateListener {
    fun onEffectResult(stickerName: Int, key: Int, index: Int, category: String?)

    fun onEffectError(error: String?)

    fun onEffectUpdated(effectKey: String?, isSuccess: Boolean)
}
