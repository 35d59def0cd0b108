/*
 * Maps live-room data to string values for analytics: a room-type name for a live mode, and a
 * parameter map that marks link-mic chat rooms.
 */
package com.bytedance.android.livesdk.utils

import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LiveRoomUtils {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
  @JvmField
  val instance = this
  /**
   * Four modes have names; any other mode, and null, falls through to the empty string, so
   * getRoomTypeName(null) returns "".
   */
  fun getRoomTypeName(t: LiveMode?): String {
    val result = PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 38746)
    if (result.isSupported) {
      return result.result as String
    }
    when (t) {
      LiveMode.VIDEO -> return "video_live"
      LiveMode.AUDIO -> return "voice_live"
      LiveMode.SCREEN_RECORD -> return "game"
      LiveMode.THIRD_PARTY -> return "third_party"
      else -> {
      }
    }
    return ""
  }

  /**
   * Returns a new map on each call. A room with link mic on and an audio live type gives
   * {interact_function=chat_room}, and so does one whose linkMicLayout is 16; a null room, or one
   * without link mic, gives an empty map.
   */
  fun getInteractParams(room: Room?): HashMap<String, String> {
    val result = PatchProxy.proxy(arrayOf<Any?>(room), this, changeQuickRedirect, false, 38747)
    if (result.isSupported) {
      return result.result as HashMap<String, String>
    }
    val params = HashMap<String, String>()
    if (room == null) {
      return params
    }
    val isSupport = room.isWithLinkMic && (room.isLiveTypeAudio ||
        room.linkMicLayout == 16L)
    if (isSupport) {
      params["interact_function"] = "chat_room"
    }
    return params
  }
}
