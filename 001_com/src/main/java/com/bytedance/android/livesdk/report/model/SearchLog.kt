/*
 * Holds search data for reporting: search ids and search result ids, each keyed by room id, and
 * the current room id with a setter that can be chained.
 */
package com.bytedance.android.livesdk.report.model

import java.util.HashMap

class SearchLog {
  @JvmField
  var roomId: Long = 0L

  @JvmField
  var searchResultIds: HashMap<Long, String> = hashMapOf()

  @JvmField
  var searchIds: HashMap<Long, String> = hashMapOf()

  fun setRoomId(roomId: Long): SearchLog {
    this.roomId = roomId
    return this
  }

  companion object {
    const val RECOMMEND_KEY = "is_recommend"
    const val CHANNEL_ID_KEY = "channel_id"
    const val DEFAULT_SEARCH_KEY = "is_default_search"

    /**
     * SearchLogParams.addRoomParams removes these keys from the caller's map before it copies
     * search parameters in.
     */
    @JvmField
    val RESERVED_KEYS = arrayOf(
        RECOMMEND_KEY,
        CHANNEL_ID_KEY,
        DEFAULT_SEARCH_KEY,
        "previous_page"
    )
  }
}
