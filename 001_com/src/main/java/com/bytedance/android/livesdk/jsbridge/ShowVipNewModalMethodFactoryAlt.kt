/*
 * Returns a new ShowConfirmDialog per call; LiveJsBridgeMethods keeps this factory for the name
 * "showVIPNewModal".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.ShowConfirmDialog
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object ShowVipNewModalMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return ShowConfirmDialog()
    }
}
