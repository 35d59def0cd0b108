/*
 * Holds a mutable timestamp and index, both zero by default.
 */
package com.bytedance.android.live.effect.base

class EffectRecord(
  @JvmField var timestamp: Long = 0L,

  @JvmField var index: Int = 0
) {

  companion object
}
