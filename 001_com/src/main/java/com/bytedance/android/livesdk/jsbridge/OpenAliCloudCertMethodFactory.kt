/*
 * Creates a new AliCloudCertMethod per call, registered in LiveJsBridgeMethods under the bridge
 * name "openAliCloudCert".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.AliCloudCertMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OpenAliCloudCertMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return AliCloudCertMethod()
    }
}
