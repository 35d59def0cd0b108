/*
 * Returns a new ShowConfirmDialog on every createMethod call, so each caller gets a separate
 * instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.ShowConfirmDialog
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object ShowVipNewModalMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return ShowConfirmDialog()
    }
}
