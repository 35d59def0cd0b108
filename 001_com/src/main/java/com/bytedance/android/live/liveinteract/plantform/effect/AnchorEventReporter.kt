/*
 * Reads the current link mic id and channel id from LinkCrossRoomDataHolder at call time. It puts
 * them in a new map with the event name and logs the map under "ttlive_anchor" through
 * RoomJsonProvider.
 */
package com.bytedance.android.live.liveinteract.plantform.effect

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.HashMap

import kotlin.jvm.JvmStatic

object AnchorEventReporter {

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  // Logs an anchor-side event together with the current cross-room link ids.
  @JvmStatic
  fun reportAnchorEvent(eventName: String?) {
    if (PatchProxy.proxy(arrayOf(eventName), null, changeQuickRedirect, true, 13532).isSupported) {
      return
    }
    // A null eventName is stored as is, since HashMap allows null values.
    val params: MutableMap<String, Any?> = HashMap()
    params["event_name"] = eventName
    params["link_mic_id"] = LinkCrossRoomDataHolder.inst().linkMicId
    params["channel_id"] = LinkCrossRoomDataHolder.inst().channelId
    RoomJsonProvider.getInstance().log("ttlive_anchor", params)
  }
}
