/*
 * Creates a new ModifiedPromotionsMethod per call, registered in LiveJsBridgeMethods under the
 * bridge name "modifiedPromotions".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.ModifiedPromotionsMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object ModifiedPromotionsMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return ModifiedPromotionsMethod()
    }
}
