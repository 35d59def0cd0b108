/*
 * Hands the bridge a new ActivityNameBarMethod on each createMethod call; LiveJsBridgeMethods
 * registers it as "activityNameBar".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.ActivityNameBarMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object ActivityNameBarMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return ActivityNameBarMethod()
    }
}
