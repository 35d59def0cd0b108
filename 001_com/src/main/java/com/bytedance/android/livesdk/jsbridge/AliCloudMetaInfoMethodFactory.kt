/*
 * Creates a new AliyunVerifyMethod per createMethod call, serving the bridge name
 * "getAliCloudMetaInfo" registered in LiveJsBridgeMethods.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.AliyunVerifyMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object AliCloudMetaInfoMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return AliyunVerifyMethod()
    }
}
