/*
 * Creates a new FetchClipBoardMethod per createMethod call; LiveJsBridgeMethods registers it under
 * the bridge name "fetchClipBoard".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.FetchClipBoardMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FetchClipBoardMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return FetchClipBoardMethod()
    }
}
