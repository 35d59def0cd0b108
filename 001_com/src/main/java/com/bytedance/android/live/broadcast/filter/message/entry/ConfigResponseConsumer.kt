/*
 * Handles a successful filter-config response. It stores the response data in the shared
 * MessageFilterManager and then sets configLiveData to true, which FilterEntryWidget observes to
 * redraw its entry.
 */
package com.bytedance.android.live.broadcast.filter.message.entry

import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.bytedance.android.live.broadcast.filter.message.model.MsgFilterConfig
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ConfigResponseConsumer : Consumer<ApiResponse2<MsgFilterConfig>> {
    override fun accept(response: ApiResponse2<MsgFilterConfig>) {
        if (!PatchProxy.proxy(arrayOf<Any?>(response), this, ConfigResponseConsumer.patchRedirect, false, 2369).isSupported) {
            // The config is stored before the LiveData value is set, so observers notified by the
            // next line already see the new config.
            MessageFilterManager.Companion.getInstance().config = response.data
            MessageFilterManager.Companion.getInstance().configLiveData.setValue(true)
        }
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
