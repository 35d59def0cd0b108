/*
 * Sums running time across pauses: start stamps startTime, pause adds the time since then to
 * elapsed, and reset zeroes all.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class Stopwatch() {
  private var state: TimerState = TimerState.RESET

  private var elapsed: Long = 0
  var startTime: Long = 0
  var pauseTime: Long = 0

  fun start() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1104).isSupported) {
      return
    }
    if (state == TimerState.STARTED) {
      return
    }
    state = TimerState.STARTED
    startTime = System.currentTimeMillis()
  }

  fun pause() {
    if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 1103).isSupported) {
      return
    }
    if (state == TimerState.PAUSED) {
      return
    }
    state = TimerState.PAUSED
    pauseTime = System.currentTimeMillis()
    val currentTime = pauseTime
    // With no start recorded yet (startTime 0), pause only marks the state.
    if (1L > startTime) {
      return
    }
    if (currentTime > startTime) {
      // Example: start at 1000, pause at 4000, start at 6000, pause at 7000 gives elapsed 4000.
      elapsed += (currentTime - startTime)
    }
  }

  fun reset() {
    state = TimerState.RESET
    startTime = 0L
    pauseTime = 0L
    elapsed = 0L
  }

  /**
   * A running segment counts only once pause is called.
   */
  fun getElapsed(): Long {
    return elapsed
  }


  companion object {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
  }
}
