/*
 * A single shared Consumer of Throwable that ignores every value, including null. The private
 * constructor limits it to instance.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import io.reactivex.functions.Consumer

internal class NoOpThrowableConsumer private constructor() : Consumer<Throwable> {
  override fun accept(value: Throwable?) {
  }

  companion object {
    @JvmField
    val instance = NoOpThrowableConsumer()
  }
}
