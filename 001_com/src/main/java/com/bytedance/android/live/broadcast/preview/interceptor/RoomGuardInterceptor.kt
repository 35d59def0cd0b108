/*
 * Reuses a live background room instead of creating a new one. intercept takes the room type from
 * liveViewModel, defaulting to VIDEO. For types that stream in the background it asks IRoomService
 * for the current room. A room matching the type is posted to roomData and ends the chain; every
 * other case proceeds.
 */
package com.bytedance.android.live.broadcast.preview.interceptor

import com.bytedance.android.live.broadcast.preview.StartLiveEventViewModel
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.Interceptor
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RoomGuardInterceptor : Interceptor {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var liveViewModel: StartLiveViewModel? = null
    var eventViewModel: StartLiveEventViewModel? = null

    /**
     * Starts as VIDEO, so if a patch skips the snapshot on the first call the guard treats the
     * request as VIDEO.
     */
    private var liveType = LiveMode.VIDEO

    override fun intercept(chain: Interceptor.Chain) {
        if (PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 3783).isSupported) {
            return
        }
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3782).isSupported) {
            liveType = liveViewModel?.roomType?.value ?: LiveMode.VIDEO
        }

        // a background stream of the same kind is still running: reuse its room
        if (liveType.isStreamingBackground) {
            // The service is used without a null check, so it must be registered whenever a
            // background type is chosen.
            val service = ServiceManager.getService(IRoomService::class.java)
            service.currentRoom?.let { room ->
                if (room.isScreenshot && liveType == LiveMode.SCREEN_RECORD
                        || room.isThirdParty && liveType == LiveMode.THIRD_PARTY) {
                    liveViewModel?.let {
                        it.roomData?.postValue(room)
                    }

                    return
                }
            }
        }

        chain.proceed()
    }

}
