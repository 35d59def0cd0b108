/*
 * Returns a new CloseLottieMethod per call; LiveJsBridgeMethods keeps this factory for the name
 * "finishLottieAnimation".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.CloseLottieMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FinishLottieAnimationMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return CloseLottieMethod()
    }
}
