/*
 * Returns a new OcrDetectMethod on every createMethod call, giving each caller a separate
 * instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.OcrDetectMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OcrUploadPhotoMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return OcrDetectMethod()
    }
}
