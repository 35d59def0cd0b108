/*
 * Event object that wraps one FollowGuideMessage, and takes its equality, hash code and text form
 * from that message alone. Each override first asks PatchProxy whether an installed patch handles
 * the call. If one does, the override returns the patch's result cast to the expected type;
 * otherwise the plain body runs.
 */
package com.bytedance.android.live.browser.jsbridge.event

import com.bytedance.android.livesdk.message.model.FollowGuideMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShowFollowGuideEvent(@JvmField val message: FollowGuideMessage) {
    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5735)
        if (result.isSupported) {
            return result.result as String
        }
        return "ShowFollowGuideEvent(message=$message)"
    }

    override fun hashCode(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 5732)
        if (result.isSupported) {
            return result.result as Int
        }
        return message.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, patchRedirect, false, 5733)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other)
            return true
        // Two events are equal exactly when their messages are equal; any object of another type
        // compares false.
        if (other is ShowFollowGuideEvent) {
            return this.message == other.message
        }
        return false
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
