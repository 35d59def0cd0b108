/*
 * Stops the running Lottie animation through the registered LottieService, then reports success to
 * the caller; it reads no parameters and has nothing to release on termination.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.lottie.LottieService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.ies.web.jsbridge.AbstractJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import org.json.JSONObject

class CloseLottieMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        ServiceManager.getService(LottieService::class.java).finishLottieAnimation()
        finishWithSuccess()
    }

    override fun onTerminate() {}

}
