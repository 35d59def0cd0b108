/*
 * Turns the outcome of room creation into view-model updates. intercept reads the latest message
 * in viewModel's messageLiveData. An Exception payload is reposted as message 10. A Room payload
 * is posted to roomData, reposted as message 10, and the chosen category is saved. Anything else
 * posts message 10 with no payload. chain.proceed is never called, so this step ends the chain.
 */
package com.bytedance.android.live.broadcast.preview.interceptor

import android.os.Message
import android.text.TextUtils
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.Interceptor
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomCreateResultInterceptor : Interceptor {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var viewModel: StartLiveViewModel? = null
    /**
     * Kept between calls: if a patch claims the snapshot redirect, the message read on an earlier
     * call is reused.
     */
    private var resultMessage: Message? = null

    override fun intercept(chain: Interceptor.Chain?) {
        if (PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 3765).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3764).isSupported) {
            resultMessage = viewModel?.messageLiveData?.value
        }
        // Exception is tested first; a null message or null payload falls through to the else
        // branch.
        if (resultMessage?.obj is Exception) {
            viewModel?.messageLiveData?.postValue(StartLiveViewModel.obtainMessage(10, resultMessage?.obj))
            return
        }
        if (resultMessage?.obj is Room) {
            viewModel?.roomData?.let {
                it.postValue(resultMessage?.obj as Room)
            }
            viewModel?.messageLiveData?.postValue(StartLiveViewModel.obtainMessage(10, resultMessage?.obj))
            viewModel?.let { startLiveViewModel ->
                val category = startLiveViewModel.roomExtra.value
                // remember the chosen category for the next broadcast
                category?.apply {
                    // Either name is enough, e.g. a game category with an empty regular name is
                    // still stored.
                    if (!TextUtils.isEmpty(mCategoryName) || !TextUtils.isEmpty(mGameCategoryName)) {
                        LivePluginProperties.LIVE_BROADCAST_XT_CATEGORY.setValue(this)
                    }
                }
            }
        } else {
            viewModel?.messageLiveData?.postValue(StartLiveViewModel.obtainMessage(10, null))
        }
    }
}
