/*
 * Returns a new PkToolbarPopupMethod on each createMethod call, so callers never share one
 * instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.PkToolbarPopupMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object ShowToolTipMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return PkToolbarPopupMethod()
    }
}
