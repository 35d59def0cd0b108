/*
 * A single shared Consumer of Int that ignores every value, including null. The private
 * constructor limits it to instance.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import io.reactivex.functions.Consumer

internal class NoOpIntegerConsumer private constructor() : Consumer<Int> {
  override fun accept(value: Int?) {
  }

  companion object {
    @JvmField
    val instance = NoOpIntegerConsumer()
  }
}
