/*
 * Creates a new RoomBannerAnimationMethod per call, registered in LiveJsBridgeMethods under the
 * bridge name "roomBannerAnimation".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.RoomBannerAnimationMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object RoomBannerAnimationMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return RoomBannerAnimationMethod()
    }
}
