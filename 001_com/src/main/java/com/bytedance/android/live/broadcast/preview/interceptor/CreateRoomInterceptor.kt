/*
 * Creates the broadcast room as one step of an interceptor chain. intercept takes the request's
 * context as a FragmentActivity and starts a RoomCreateRouter. On success it logs a timing event
 * tagged with the room type from viewModel, and only then calls chain.proceed, so later steps run
 * after creation. On failure it posts message 10 to viewModel and the chain stops. viewModel
 * should be set before intercept runs; otherwise failures go unreported.
 */
package com.bytedance.android.live.broadcast.preview.interceptor

import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.broadcast.preview.RoomCreateRouter
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.utils.LiveRoomUtils
import com.bytedance.android.livesdkapi.Interceptor
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CreateRoomInterceptor : Interceptor {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var viewModel: StartLiveViewModel? = null

    override fun intercept(chain: Interceptor.Chain?) {
        // If a patch registered on changeQuickRedirect handles this call, the body is skipped and
        // the chain does not proceed.
        if (PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 3798).isSupported) {
            return
        }
        // chain is asserted non-null, but a null request ends the step quietly without proceeding.
        val request = chain!!.request() ?: return
        request.context?.let {
            // A null context skips creation and does not proceed; a context that is not a
            // FragmentActivity throws ClassCastException here.
            RoomCreateRouter(it as FragmentActivity, object : RoomCreateRouter.RoomCreateListener {
                override fun onSuccess() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3795).isSupported) {
                        return
                    }
                    val map: HashMap<String, String> = hashMapOf()
                    map["live_type"] = LiveRoomUtils.getRoomTypeName(viewModel?.roomType?.value)
                    // vcd_check holds the wall-clock time in milliseconds at the moment creation
                    // succeeded.
                    map["vcd_check"] = System.currentTimeMillis().toString()
                    EventTracker.getInstance().sendLog("livesdk_performance_anchor_create_room_duration", map)
                    chain.proceed()
                }

                override fun onFailure() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3796).isSupported) {
                        return
                    }
                    viewModel?.messageLiveData?.postValue(StartLiveViewModel.obtainMessage(10, null))
                }
            }).start()
        }
    }
}
