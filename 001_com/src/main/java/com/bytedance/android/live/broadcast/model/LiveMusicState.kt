/*
 * Holds one song's state: the LyricsInfo it wraps, its source type, auto-start flag and request
 * origin, its text and URL metadata, playback flags and a counter map. Each String property's
 * setter first calls PatchProxy.proxy. When that call reports support, the write is skipped and
 * the field keeps its old value.
 */
package com.bytedance.android.live.broadcast.model

import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveMusicState(
  @JvmField val music: LyricsInfo,
  var sourceType: Int,
  var autoStart: Boolean = false,
  var fromRequestType: String = "recommend") {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  var title = ""
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 3260).isSupported) {
        return
      }
      field = value
    }
  var lyricsUrl = ""
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 3263).isSupported) {
        return
      }
      field = value
    }
  var coverUrl = ""
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 3262).isSupported) {
        return
      }
      field = value
    }
  var artist = ""
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 3259).isSupported) {
        return
      }
      field = value
    }
  var audioUrl = ""
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 3264).isSupported) {
        return
      }
      field = value
    }
  /**
   * Unlike the String properties above, these three are plain fields whose writes never consult
   * PatchProxy.
   */
  var duration = 0
  var downloaded = false
  var playing = false

  /** The row's state, as the panel's rows compare it: the download state (1 failed, 2 loading, 3 done). */
  var status: Int
    get() = sourceType
    set(value) {
      // status has no field of its own: it reads and writes sourceType, so the two always match.
      sourceType = value
    }

  /** The playlist the song was picked from. */
  var playlistName: String? = null

  /**
   * Starts with keys 0 to 3, each counting 0.
   */
  val counterMap = mutableMapOf(0 to 0, 1 to 0, 2 to 0, 3 to 0)
}
