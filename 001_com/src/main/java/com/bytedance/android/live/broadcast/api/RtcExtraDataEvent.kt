/*
 * Wraps one nullable string as an event value with value-based equality, hashing and text form.
 * Each of the three overrides first asks PatchProxy, passing the static patchRedirect. When the
 * result reports isSupported, it is cast and used in place of the method's own body.
 */
package com.bytedance.android.live.broadcast.api

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RtcExtraDataEvent(@JvmField val data: String?) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val redirectParams: Array<Any?> = arrayOf(other)
        val `this`: RtcExtraDataEvent = this
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                `this`,
                RtcExtraDataEvent.patchRedirect,
                false,
                611
            )
        // Two events are equal when they are the same object or carry equal data, so two events
        // with null data match.
        return if (patchRedirectResult.isSupported) patchRedirectResult.result as Boolean else this === other || other is RtcExtraDataEvent && data == other.data
    }

    override fun hashCode(): Int {
        val redirectParams: Array<Any> = emptyArray<Any>()
        val `this`: RtcExtraDataEvent = this
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                `this`,
                RtcExtraDataEvent.patchRedirect,
                false,
                610
            )
        // Null data hashes to 0, in line with equals treating two nulls as equal.
        return if (patchRedirectResult.isSupported)patchRedirectResult.result as Int else data?.hashCode() ?: 0
    }

    override fun toString(): String {
        val redirectParams: Array<Any> = emptyArray<Any>()
        val `this`: RtcExtraDataEvent = this
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                `this`,
                RtcExtraDataEvent.patchRedirect,
                false,
                613
            )
        return if (patchRedirectResult.isSupported)patchRedirectResult.result as String else "RtcExtraDataEvent(data=$data)"
    }
}
