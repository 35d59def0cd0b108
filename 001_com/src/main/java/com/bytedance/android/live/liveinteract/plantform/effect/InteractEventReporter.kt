/*
 * Logs in-room interact events under "ttlive_interact" through RoomJsonProvider, building a fresh
 * map on every call. Each map takes the current values of the LinkInRoomDataHolder and
 * LinkPlayerState singletons at call time. The full report adds opened, app id, link mic id,
 * player state and mode. The extra variant carries the extra string, opened, link mic id and
 * state, but no app id or mode. The log and logEvent entries only forward to these two reporters,
 * so a change to a reporter reaches every alias.
 */
package com.bytedance.android.live.liveinteract.plantform.effect

import com.bytedance.android.live.linkpk.LinkInRoomDataHolder
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.HashMap

import kotlin.jvm.JvmStatic

object InteractEventReporter {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  // Logs an in-room interact event with the current link and player state.
  @JvmStatic
  fun reportInteractEvent(event: String?) {
    if (PatchProxy.proxy(arrayOf(event), null, changeQuickRedirect, true, 13534).isSupported) {
      return
    }
    val params: MutableMap<String, Any?> = HashMap()
    params["event_name"] = event
    params["opened"] = LinkInRoomDataHolder.inst().value
    params["app_id"] = LinkInRoomDataHolder.inst().appId
    params["link_mic_id"] = LinkInRoomDataHolder.inst().linkMicId
    val mState = LinkPlayerState.inst().value
    params["state"] = mState
    val mode = LinkPlayerState.inst().model
    params["mode"] = mode
    RoomJsonProvider.getInstance().log("ttlive_interact", params)
  }

  @JvmStatic
  fun reportInteractEventExtra(event: String, extra: String?) {
    if (PatchProxy.proxy(arrayOf(event, extra), null, changeQuickRedirect, true, 13535).isSupported) {
      return
    }
    // This map lacks app_id and mode, so events sent from here cannot be split by those fields.
    val params: MutableMap<String, Any?> = HashMap()
    params["event_name"] = event
    params["extra"] = extra
    params["opened"] = LinkInRoomDataHolder.inst().value
    params["link_mic_id"] = LinkInRoomDataHolder.inst().linkMicId
    val mState = LinkPlayerState.inst().value
    params["state"] = mState
    RoomJsonProvider.getInstance().log("ttlive_interact", params)
  }

  /** reportInteractEvent by the name its callers use. */
  @JvmStatic
  fun log(event: String?) = reportInteractEvent(event)

  /** reportInteractEventExtra by the names its callers use. */
  @JvmStatic
  fun log(event: String, extra: String?) = reportInteractEventExtra(event, extra)

  /**
   * Same behaviour as log(event, extra): both forward to reportInteractEventExtra.
   */
  @JvmStatic
  fun logEvent(event: String, extra: String?) = reportInteractEventExtra(event, extra)
}
