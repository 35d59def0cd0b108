/*
 * Handles a failed config request by setting configLiveData to false. Observers are still
 * notified, so FilterEntryWidget redraws using the manager's current count.
 */
package com.bytedance.android.live.broadcast.filter.message.entry

import com.bytedance.android.live.broadcast.filter.message.MessageFilterManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object LoadErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        if (!PatchProxy.proxy(arrayOf<Any?>(error), this, LoadErrorConsumer.patchRedirect, false, 2370).isSupported) {
            MessageFilterManager.Companion.getInstance().configLiveData.setValue(false)
        }
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null
}
