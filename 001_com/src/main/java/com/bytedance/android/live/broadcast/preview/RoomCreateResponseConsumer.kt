/*
 * Rx success handler for room creation. On a non-null response it pushes the category data into
 * the view model's streamType, registers an ObsTextVisibilityObserver on the fragment and calls
 * handleRoomCreated directly. Every call, null or not, reports status 30 to the route_all event.
 */
package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.live.broadcast.accessibility.DefaultServiceProvider
import com.bytedance.android.live.broadcast.model.CategoryInfo
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

class RoomCreateResponseConsumer(val fragment: StartLiveFragment) : Consumer<ApiResponse2<CategoryInfo>> {
    override fun accept(response: ApiResponse2<CategoryInfo>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 3439).isSupported) {
            return
        }
        if (response != null) {
            // Transfer category info
            fragment.startLiveViewModel.streamType.postValue(response.data)

            val service = DefaultServiceProvider.getInstance().getServiceLocator().getService(PreviewCategoryProvider::class.java)
            var observeObsText = true
            // A new observer is added on each accept, with the fragment as lifecycle owner. If the
            // LiveData already holds a value and the fragment is started, LiveData delivers it
            // during observe, so the observer's handleRoomCreated call can run before the one
            // below.
            fragment.startLiveViewModel.obsVisibilityLiveData
                    .observe(
                            fragment,
                            ObsTextVisibilityObserver(service, this, response))
            // Example: THIRD_PARTY keeps observeObsText true, while any other mode passes false.
            if (fragment.liveMode != LiveMode.THIRD_PARTY) {
                observeObsText = false
            }
            fragment.handleRoomCreated(observeObsText, fragment.liveMode, service, response.data)
        }
        // This runs even for a null response.
        val data = JSONObject()
        JsonUtils.putString(data, "audit_type", "obs")
        EventReporter.report("ttlive_create_room_route_all", 30, data)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
