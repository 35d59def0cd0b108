/*
 * Creates a new LottieAnimationMethod each time createMethod is called, so no instance is shared
 * between callers.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.LottieAnimationMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object LottieAnimationMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return LottieAnimationMethod()
    }
}
