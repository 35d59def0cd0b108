/*
 * Creates a new SetCategoriesMethod per createMethod call, registered in LiveJsBridgeMethods under
 * the bridge name "directFlashPurchaseCategories".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.SetCategoriesMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object DirectFlashPurchaseCategoriesMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return SetCategoriesMethod()
    }
}
