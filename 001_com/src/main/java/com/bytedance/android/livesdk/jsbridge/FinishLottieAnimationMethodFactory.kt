/*
 * Returns a new CloseLottieMethod each time createMethod is called, so no instance is shared
 * between calls.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.CloseLottieMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FinishLottieAnimationMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return CloseLottieMethod()
    }
}
