/*
 * Handles a successful schedule response. It copies the returned scheduled-time words into the
 * forenotice the view model currently holds. It then posts true to both scheduleTimeChanged and
 * scheduleSubmitResult. If the PatchProxy check reports the call as handled, the whole body is
 * skipped.
 */
package com.bytedance.android.live.broadcast.viewmodel

import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.bytedance.android.live.broadcast.model.ScheduleData
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ForenoticeEntryViewModelScheduleConsumer internal constructor(private val model: ForenoticeEntryViewModel) : Consumer<ApiResponse2<ScheduleData>> {
    override fun accept(t: ApiResponse2<ScheduleData>?) {
        if (PatchProxy.proxy(arrayOf(t), this, patchRedirect, false, 4175).isSupported) {
            return
        }
        val forenoticeInfo: ForenoticeInfo? = model.forenoticeLiveData.value
        // With no forenotice loaded, the copy is skipped.
        forenoticeInfo?.let {
            it.setScheduledTimeWords(t!!.data.scheduledTimeWords)
        }
        // Both flags are posted even when no forenotice was loaded.
        model.scheduleTimeChanged.postValue(true)
        model.scheduleSubmitResult.postValue(true)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
