/*
 * Returns a new PkToolbarPopupMethod per call; LiveJsBridgeMethods keeps this factory for the name
 * "showToolTip".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.PkToolbarPopupMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object ShowToolTipMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return PkToolbarPopupMethod()
    }
}
