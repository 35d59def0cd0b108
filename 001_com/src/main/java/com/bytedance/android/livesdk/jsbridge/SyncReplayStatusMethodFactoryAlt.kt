/*
 * Returns a new RecordStatusMethod per call; LiveJsBridgeMethods keeps this factory for
 * "syncReplayStatus".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.RecordStatusMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object SyncReplayStatusMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return RecordStatusMethod()
    }
}
