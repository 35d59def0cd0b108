/*
 * Builds a new FansGroupChatMethod given "joinFansGroup" each call; the same class also serves two
 * other fan-group names.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.FansGroupChatMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object JoinFansGroupMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return FansGroupChatMethod("joinFansGroup")
    }
}
