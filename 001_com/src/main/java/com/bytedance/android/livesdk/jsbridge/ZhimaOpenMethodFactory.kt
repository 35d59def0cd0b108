/*
 * Builds a ZhimaOpenMethod around a WeakReference to the bridge's context, which is fetched anew
 * from the held JsBridgeContext on each createMethod call.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.livesdk.jsbridge.methods.ZhimaOpenMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod
import java.lang.ref.WeakReference

class ZhimaOpenMethodFactory(private val manager: JsBridgeContext) : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return ZhimaOpenMethod(WeakReference(manager.getContext()))
    }
}
