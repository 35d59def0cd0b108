package com.bytedance.android.live.broadcast.filter.message

import androidx.lifecycle.MutableLiveData
import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig

/**
 * The anchor's message filter as loaded for the room: the filter options and settings from the
 * server (`config`; the filter dialogs read and change it as `filterConfig`), whether the last load
 * went through (`configLiveData`), and how many filters are on, which the filter entry shows.
 */
class MessageFilterManager private constructor() {
    var config: MsgFilterConfig? = null

    var filterConfig: MsgFilterConfig?
        get() = config
        set(value) {
            config = value
        }

    val configLiveData = MutableLiveData<Boolean>()

    /** The filters that are on: fans club level, user level, total spent, gift value, fans only. */
    fun count(): Int {
        val chat = config?.chatFilterSetting
        val gift = config?.giftFilterSetting
        return listOf(
            (chat?.fansClubLevel ?: 0) > 0,
            (chat?.userLevel ?: 0) > 0,
            (chat?.consumeTotal ?: 0) > 0,
            (gift?.giftAmount ?: 0) > 0,
            chat?.onlySeeFans == true
        ).count { it }
    }

    companion object {
        private val instance = MessageFilterManager()

        @JvmStatic
        fun getInstance(): MessageFilterManager = instance
    }
}
