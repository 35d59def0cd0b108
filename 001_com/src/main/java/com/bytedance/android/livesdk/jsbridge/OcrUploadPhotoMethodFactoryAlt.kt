/*
 * Returns a new OcrDetectMethod per call; LiveJsBridgeMethods keeps this factory for
 * "ocrUploadPhoto".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.OcrDetectMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OcrUploadPhotoMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return OcrDetectMethod()
    }
}
