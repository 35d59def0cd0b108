/*
 * RxJava error consumer that logs each Throwable under the LiveComposerRepelHelper tag and never
 * rethrows it.
 */
package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.core.log.LiveLogger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {

  override fun accept(e: Throwable) {
    LiveLogger.error("LiveComposerRepelHelper", e)
  }
}
