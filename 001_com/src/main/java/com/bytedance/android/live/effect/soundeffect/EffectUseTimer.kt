/*
 * Measures how long a sound-effect sticker stays in use and logs it. startTiming stores a start
 * timestamp per effect id and posts a delayed message to the caller's handler. stopTiming cancels
 * that message, converts the elapsed time to whole seconds and reports it through reportEvent, so
 * a stop only logs after a start for the same effect.
 */
package com.bytedance.android.live.effect.soundeffect

import android.os.Message
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.handler.MessageHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object EffectUseTimer {
  private val useTimes = mutableMapOf<String, Long>()
  /**
   * Start timestamps in milliseconds, keyed by effect id. A value of 0 marks timing that has
   * already been stopped.
   */
  private val startTimes = mutableMapOf<String, Long>()

  @JvmField
  var redirector: ChangeQuickRedirect? = null

  // Records the start time and posts a message once the effective-use threshold has passed.
  @JvmStatic
  fun startTiming(sticker: StickerModel, handler: MessageHandler) {
    val redirector = redirector
    if (PatchProxy.proxy(arrayOf(sticker, handler), null, redirector, true, 9453).isSupported) {
      return
    }
    val startTime = System.currentTimeMillis()
    startTimes[sticker.getEffectId()] = startTime
    val effectivelyUseMessage = Message()
    effectivelyUseMessage.obj = sticker
    effectivelyUseMessage.what = 0
    // The setting is multiplied by 1000, so it is read as seconds. The handler gets the what-0
    // message, carrying the sticker, only if stopTiming has not removed it first.
    handler.sendMessageDelayed(effectivelyUseMessage, LiveSettingKeys.LIVE_FACE_STICKER_EFFECTIVELY_USE_TIME.value * 1000)
  }

  @JvmStatic
  fun stopTiming(sticker: StickerModel, handler: MessageHandler) {
    val redirector = redirector
    if (PatchProxy.proxy(arrayOf(sticker, handler), null, redirector, true, 9448).isSupported) {
      return
    }
    // This removes every pending what-0 message on the handler, not just this sticker's, and it
    // runs even when no start time is found.
    handler.removeMessages(0)
    val endTime = System.currentTimeMillis()
    val startTime = startTimes[sticker.getEffectId()] ?: 0L
    if (startTime == 0L) {
      return
    }
    // Integer division keeps whole seconds only: 4500 ms gives 4.
    val useTime = (endTime - startTime) / 1000
    reportEvent(sticker, "live_voice_use_time", hashMapOf("use_time" to useTime.toString()))
    // Clearing the start time means a repeated stop logs nothing.
    startTimes[sticker.getEffectId()] = 0L
  }

  /** The anchor opened the sound effect panel from the toolbar. */
  @JvmStatic
  fun logTakeVoiceClick() {
    LiveEffectManager.provider.logService().logger().logEvent("live_take_voice_click", HashMap<String, String>())
  }

  private fun reportEvent(sticker: StickerModel, eventName: String, map: HashMap<String, String> = HashMap()) {
    val redirector = redirector
    if (PatchProxy.proxy(arrayOf(sticker, eventName, map), this, redirector, false, 9445).isSupported) {
      return
    }
    // This writes into the caller's map, adding the effect id and, when present, the effect name.
    map["effect_id"] = sticker.getEffectId()
    sticker.name?.let {
      map["effect_name"] = it
    }
    LiveEffectManager.provider.logService().logger().logEvent(eventName, map)
  }
}
