/*
 * Rx success handler that forwards the payload of a non-null API response into the start-live view
 * model's liveModelData; a null response is dropped and nothing is posted.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.base.model.data.DataModel
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class DataResponseConsumer(private val fragment: StartLiveFragment) : Consumer<ApiResponse2<DataModel>> {
    override fun accept(response: ApiResponse2<DataModel>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 3436).isSupported) {
            return
        }
        if (response != null) {
            // postValue lets this run off the main thread; data is posted even when it is null.
            fragment.startLiveViewModel.liveModelData.postValue(response.data)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
