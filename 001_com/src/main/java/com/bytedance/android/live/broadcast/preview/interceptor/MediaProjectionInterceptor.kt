/*
 * Gates screen-recording broadcasts on what screen capture needs before letting the chain
 * continue. intercept first takes room type and category id from liveViewModel, defaulting to
 * VIDEO and 0, so any other type goes straight to proceed. For screen recording, the chain stops
 * with a code posted to eventViewModel when the category is missing, not choosable or removed.
 * When BgBroadcastServiceImpl has no cached projection intent, a fresh capture intent is posted
 * instead and the chain also stops. Only a valid category with a cached intent reaches proceed.
 */
package com.bytedance.android.live.broadcast.preview.interceptor

import android.app.Activity
import android.media.projection.MediaProjectionManager
import android.os.Build
import com.bytedance.android.live.broadcast.bgbroadcast.BgBroadcastServiceImpl
import com.bytedance.android.live.broadcast.preview.StartLiveEventViewModel
import com.bytedance.android.live.broadcast.preview.StartLiveViewModel
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdkapi.Interceptor
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MediaProjectionInterceptor : Interceptor {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var liveType: LiveMode? = null
    private var categoryId: Long? = null

    var liveViewModel: StartLiveViewModel? = null
    var eventViewModel: StartLiveEventViewModel? = null

    override fun intercept(chain: Interceptor.Chain) {
        if (PatchProxy.proxy(arrayOf(chain), this, changeQuickRedirect, false, 3779).isSupported) {
            return
        }
        // When a patch claims this redirect, liveType and categoryId keep their previous values;
        // both start as null, and a null liveType proceeds.
        if (!PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3778).isSupported) {
            liveType = liveViewModel?.roomType?.value ?: LiveMode.VIDEO
            categoryId = liveViewModel?.broadcastConfig?.value?.categoryId ?: 0
        }
        if (liveType == LiveMode.SCREEN_RECORD) {
            val context = chain.request().context
            // Below API 21 MediaProjection is unavailable, so the step ends without proceeding or
            // posting anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return
            }
            // categoryId falls back to 0, so for example a config with no category posts 1 and
            // stops here.
            if (categoryId == null || categoryId!! <= 0L) {
                eventViewModel?.getViewerLiveData()?.postValue(1)
                return
            }

            // With no broadcastConfig value these checks are skipped and the flow goes on to the
            // projection check.
            liveViewModel?.broadcastConfig?.value?.apply {
                if (!canChoose) {
                    unChooseMsg?.let {
                        ToastUtils.showToast(it)
                    }
                    eventViewModel?.getViewerLiveData()?.postValue(1)
                    return
                }
                if (isRemoved) {
                    eventViewModel?.getViewerLiveData()?.postValue(2)
                    return
                }
            }
            // Once an intent is cached the flow falls through to proceed; otherwise a capture
            // intent is requested and the chain does not continue from this call.
            if (BgBroadcastServiceImpl.getProjectionIntent() == null) {
                val activity = context as Activity
                // patchable lookup of the media projection service
                val result = PatchProxy.proxy(arrayOf(activity, "media_projection"), null,
                        MediaProjectionPatch.changeQuickRedirect, true, 3777)
                // A patch result replaces the getSystemService lookup; a non-null result that is
                // not a MediaProjectionManager throws on the cast.
                val mediaProjectionManager = (if (result.isSupported) result.result
                        else activity.getSystemService("media_projection")) as MediaProjectionManager?
                if (mediaProjectionManager == null) {
                    ToastUtils.showToast(2131572401)
                    return
                }

                // Launching the intent is left to whoever observes getIntentLiveData.
                eventViewModel?.getIntentLiveData()?.postValue(mediaProjectionManager.createScreenCaptureIntent())
                return
            }
        }

        chain.proceed()
    }
}
