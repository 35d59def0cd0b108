/*
 * Bridge method that opens the host app's verification screen and then relays verification results
 * back to the page. invoke resolves the activity, starts the intent from the IHostVerify service,
 * subscribes to OpenVerifyResultEvent on the main thread, and then posts an EmptyEvent. Each
 * result event becomes an "H5_signStatus" JS event carrying its code. The subscription lives until
 * onTerminate disposes it, and invoke itself finishes only on failure.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.jsbridge.event.EmptyEvent
import com.bytedance.android.live.browser.jsbridge.event.OpenVerifyResultEvent
import com.bytedance.android.live.core.utils.ActivityUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostVerify
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.ies.bridge.core.AbstractJsMethod
import com.bytedance.ies.bridge.core.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.splash.hook.StartActivityHook
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.json.JSONObject

class VerifyMethod : AbstractJsMethod<Any, Any>() {
    private var eventSubscription: Disposable? = null

    override fun onTerminate() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5959).isSupported) {
            return
        }
        eventSubscription?.dispose()
    }

    override fun invoke(param: Any, bridgeContext: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(param, bridgeContext), this, patchRedirect, false, 5960).isSupported) {
            return
        }
        // Without an activity nothing can be started, so the call fails and returns before any
        // subscription.
        val activity = ActivityUtils.getActivity(bridgeContext.context) ?: run {
            finishWithFailure()
            return
        }

        // 打开认证页面
        val intent = ServiceManager.getService(IHostVerify::class.java).getVerifyActivityIntent(activity)
        // A patch registered on VerifyMethodPatchHolder can replace the hook call and the activity
        // start; otherwise StartActivityHook is told about the intent before the activity starts.
        val startRedirect = VerifyMethodPatchHolder.patchRedirect
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, intent), null, startRedirect, true, 5957).isSupported) {
            StartActivityHook.onStartActivity(intent)
            activity.startActivity(intent)
        }
        eventSubscription = EventBus.getInstance().register(OpenVerifyResultEvent::class.java).observeOn(
            AndroidSchedulers.mainThread()).subscribe(VerifyResultConsumer(bridgeContext))
        EventBus.getInstance().post(EmptyEvent())
    }


    /**
     * Holds the bridge context so that results arriving after invoke has returned can still be
     * sent to the page.
     */
    internal class VerifyResultConsumer(private val bridgeContext: BridgeContext) : Consumer<OpenVerifyResultEvent?> {
        override fun accept(event: OpenVerifyResultEvent?) {
            if (!PatchProxy.proxy(arrayOf(event), this, patchRedirect, false, 5958).isSupported) {
                bridgeContext.sendJsEvent("H5_signStatus", JSONObject().apply {
                    put("code", event!!.code)
                })
            }
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
