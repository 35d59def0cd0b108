/*
 * Returns a new NamedEventMethod carrying the event name "aweme_broadcast" each time the bridge
 * asks this factory for one.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NamedEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object AwemeBroadcastMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NamedEventMethod("aweme_broadcast")
    }
}
