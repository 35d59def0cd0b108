/*
 * Singleton function object that builds a new VideoTalkAdminContext on each invoke, so it can be
 * passed wherever a () -> VideoTalkAdminContext supplier is expected; when PatchProxy reports
 * isSupported, its result is returned instead.
 */
package com.bytedance.android.live.liveinteract.videotalk.widget

import com.bytedance.android.live.liveinteract.videotalk.VideoTalkAdminContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object VideoTalkAdminContextFactory : () -> VideoTalkAdminContext {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): VideoTalkAdminContext {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14190)
        if (result.isSupported) {
            return result.result as VideoTalkAdminContext
        }
        return VideoTalkAdminContext()
    }
}
