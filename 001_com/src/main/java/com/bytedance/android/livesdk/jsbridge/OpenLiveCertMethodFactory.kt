/*
 * Returns a new OcrVerifyMethod on each createMethod call, so no two callers share an instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.OcrVerifyMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OpenLiveCertMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return OcrVerifyMethod()
    }
}
