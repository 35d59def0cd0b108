/*
 * Acts as a function object that returns a new VideoTalkAnchorContext on each call; when
 * PatchProxy reports the call as supported, it returns the patch's result cast to that type
 * instead.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import com.bytedance.android.live.liveinteract.videotalk.VideoTalkAnchorContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AnchorContextFactory : () -> VideoTalkAnchorContext {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VideoTalkAnchorContext {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14130)
        return if (result.isSupported) {
            result.result as VideoTalkAnchorContext
        } else VideoTalkAnchorContext()
    }
}
