/*
 * Callbacks that report a named effect's result, clear nodes and look up a node's index by name.
 */
package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.effect.model.StickerModel

interface ComposerCallback {
  fun onEffectResult(rv: Boolean, name: String, effect: StickerModel)
  fun clearNodes()
  fun getNodeIndex(name: String): Int
}
