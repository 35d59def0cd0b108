/*
 * Singleton function object that builds a new VideoTalkGuestContext on each invoke, so it can be
 * passed wherever a () -> VideoTalkGuestContext supplier is expected; when PatchProxy reports
 * isSupported, its result is returned instead.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import com.bytedance.android.live.liveinteract.videotalk.VideoTalkGuestContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object VideoTalkGuestContextFactory : () -> VideoTalkGuestContext {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VideoTalkGuestContext {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14188)
        if (result.isSupported) {
            return result.result as VideoTalkGuestContext
        }
        return VideoTalkGuestContext()
    }
}
