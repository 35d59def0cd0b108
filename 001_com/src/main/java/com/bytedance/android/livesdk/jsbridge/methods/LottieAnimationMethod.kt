/*
 * Starts an animation for a web page through LottieService and reports its progress back as bridge
 * events. invoke subscribes to the service's stream on the Android main thread. It hands each
 * status to LottieStatusConsumer and any error to LottieErrorConsumer, and both hold this method
 * so they can finish the call. The subscription is kept so that onDestroy and onTerminate can
 * cancel it.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.animation.LottieService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.ies.bridge.method.AbstractJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class LottieAnimationMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    private var disposable: Disposable? = null

    override fun invoke(params: JSONObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, context), this, changeQuickRedirect, false, 32083).isSupported) {
            return
        }
        // A missing assetId becomes 0 and a missing autoFinish becomes false; both go to the
        // service as read.
        val assetId = params.optLong("assetId", 0)
        val autoFinish = params.optBoolean("autoFinish", false)
        disposable = ServiceManager.getService(LottieService::class.java)
                .tryStartLottieAnimation(assetId, autoFinish)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LottieStatusConsumer(this, context), LottieErrorConsumer(this, context))
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32082).isSupported) {
            return
        }
        super.onDestroy()
        // Only a subscription that is not yet disposed gets disposed; while disposable is null the
        // check is false and nothing happens.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    override fun onTerminate() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 32081).isSupported) {
            return
        }
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
