/*
 * Builds a ZhimaOpenMethod around a WeakReference to the context read from the held
 * JsBridgeContext per call; LiveJsBridgeMethods keeps this factory for "zhimaOpen".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.livesdk.jsbridge.methods.ZhimaOpenMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod
import java.lang.ref.WeakReference

class ZhimaOpenMethodFactoryAlt(private val manager: JsBridgeContext) : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return ZhimaOpenMethod(WeakReference(manager.getContext()))
    }
}
