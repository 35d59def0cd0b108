/*
 * Resolves an app color for enter, chat, system and gift text by passing a fixed resource id to
 * ResourceUtils.getAppColor. All four methods ignore their scene argument.
 */
package com.bytedance.android.livesdk.chatroom.style

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdkapi.depend.live.MessageScene

// Every scene currently resolves to the same color resource.
object ChatResourceProvider {
    @JvmStatic
    fun getEnterTextRes(type: MessageScene): Int {
        return ResourceUtils.getAppColor(2131627230)
    }
    @JvmStatic
    fun getChatTextRes(type: MessageScene): Int {
        return ResourceUtils.getAppColor(2131627231)
    }
    @JvmStatic
    fun getSystemTextRes(type: MessageScene): Int {
        return ResourceUtils.getAppColor(2131627229)
    }
    @JvmStatic
    fun getGiftTextRes(type: MessageScene): Int {
        return ResourceUtils.getAppColor(2131627232)
    }
}
