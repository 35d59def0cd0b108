/*
 * When the schedule request fails, this error consumer posts false to the view model's
 * scheduleSubmitResult.
 */
package com.bytedance.android.live.broadcast.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ForenoticeEntryViewModelErrorConsumer internal constructor(private val model: ForenoticeEntryViewModel) : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 4176).isSupported) {
            return
        }
        // postValue rather than setValue, so the result may be delivered from a background thread.
        model.scheduleSubmitResult.postValue(false)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
