package com.bytedance.android.livesdk.player.surface

import com.bytedance.android.livesdk.player.LivePlayerContext

/**
 * It's a wrapper of the player context.
 */
class PlayerContextWrapper(internal var context: LivePlayerContext) {

  /**
   * Sets the play state of the given [LivePlayerContext] to true.
   */
  internal class FlagSetterRunnable(private val context: LivePlayerContext) : Runnable {

    /**
     * LiveData.setValue must be called on the main thread, so post this runnable there.
     */
    override fun run() {
      context.stateObserver.liveState.value = true
    }
  }

}
