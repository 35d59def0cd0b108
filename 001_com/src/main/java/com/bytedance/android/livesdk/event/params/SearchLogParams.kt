/*
 * Adds search ids to event parameters for rooms reached through a search. applyInfo must run first
 * to keep the SearchLog, because fillParams and addRoomParams read only that stored log's per-room
 * maps; until then neither adds any search keys.
 */
package com.bytedance.android.livesdk.event.params

import android.text.TextUtils
import com.bytedance.android.livesdk.report.model.SearchLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchLogParams : BaseEventParams() {

  companion object {
    @JvmField
    var redirectTarget: ChangeQuickRedirect? = null
  }

  private var searchLog: SearchLog? = null
  private var extraParams: MutableMap<String, String> = linkedMapOf()

  override fun applyInfo(searchLogParam : Any?) {
    val searchLog = searchLogParam as SearchLog?
    if (PatchProxy.proxy(arrayOf(searchLog), this, redirectTarget, false, 34708).isSupported) {
      return
    }
    super.applyInfo(searchLog)
    this.searchLog = searchLog
  }

  override fun fillParams(map: MutableMap<String, String>?, infoParam: Any?) {
    val info: SearchLog? = infoParam as SearchLog?
    if (PatchProxy.proxy(arrayOf(map, info), this, redirectTarget, false, 34707).isSupported) {
      return
    }

    // A null info falls back to room id 0L, so only an entry stored under 0 can match.
    val currentItemId = info?.run { roomId } ?: 0L

    // For example, with stored searchIds {42 to "s1"} and info.roomId 42, the map gets search_id
    // "s1"; a missing room yields an empty string and no key.
    val searchId = searchLog?.searchIds?.get(currentItemId) ?: ""
    val searchResultId = searchLog?.searchResultIds?.get(currentItemId) ?: ""

    if (!TextUtils.isEmpty(searchId)) {
      map?.set("search_id", searchId)
    }
    if (!TextUtils.isEmpty(searchResultId)) {
      map?.set("search_result_id", searchResultId)
    }

    // The base parameters are added only when a search id was found, so rooms not reached from
    // search get none of them.
    if(!TextUtils.isEmpty(searchId)) {
      super.fillParams(map, info)
    }
  }

  private fun removeReservedKeys(map: MutableMap<String, String>): Unit {
    if (PatchProxy.proxy(arrayOf(map), this, redirectTarget, false, 34706).isSupported) {
      return
    }
    for (it in SearchLog.RESERVED_KEYS) {
      if (map.containsKey(it)) {
        map.remove(it)
      }
    }
  }


  fun addRoomParams(map: MutableMap<String, String>, roomId: Long) {
    if (PatchProxy.proxy(arrayOf(map, roomId), this, redirectTarget, false, 34705).isSupported) {
      return
    }

    // Reserved keys are dropped from the caller's map for every room, even one with no search id.
    removeReservedKeys(map)

    if (searchLog?.searchIds?.containsKey(roomId) == true) {
      for ((key, value) in getMap()) {
        // Keys already in the caller's map are kept; only missing ones are copied from getMap().
        if (!map.containsKey(key)) {
          map[key] = value
        }
      }
    }
  }
}
