/*
 * Returns a new RecordStatusMethod on each createMethod call, so no instance is shared between
 * callers.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.RecordStatusMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object SyncReplayStatusMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return RecordStatusMethod()
    }
}
