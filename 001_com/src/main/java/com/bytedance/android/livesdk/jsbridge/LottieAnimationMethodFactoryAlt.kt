/*
 * Creates a new LottieAnimationMethod per call; LiveJsBridgeMethods keeps this factory for the
 * name "lottieAnimation".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.LottieAnimationMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object LottieAnimationMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return LottieAnimationMethod()
    }
}
