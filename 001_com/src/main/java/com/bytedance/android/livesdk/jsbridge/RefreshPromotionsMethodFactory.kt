/*
 * Creates a new RefreshPromotionsMethod per call, registered in LiveJsBridgeMethods under the
 * bridge name "refreshPromotions".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.RefreshPromotionsMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object RefreshPromotionsMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return RefreshPromotionsMethod()
    }
}
