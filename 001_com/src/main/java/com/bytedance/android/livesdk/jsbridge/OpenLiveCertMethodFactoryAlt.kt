/*
 * Returns a new OcrVerifyMethod per call; LiveJsBridgeMethods keeps this factory for
 * "openLiveCert".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.OcrVerifyMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OpenLiveCertMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return OcrVerifyMethod()
    }
}
