/*
 * Builds a new StartPublishMethod set to the context read from the held JsBridgeContext on every
 * createMethod call. The cast needs a non-null Context then, and LiveJsBridgeMethods keeps this
 * factory for "publishVideo".
 */
package com.bytedance.android.livesdk.jsbridge

import android.content.Context
import com.bytedance.android.live.browser.jsbridge.JsBridgeContext
import com.bytedance.android.livesdk.jsbridge.methods.StartPublishMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

class PublishVideoMethodFactoryAlt(private val manager: JsBridgeContext) : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return StartPublishMethod().setContext(manager.getContext() as Context)
    }
}
