/*
 * Declares a multi-anchor link service that exposes its seat manager, its session manager and a
 * task poster. It adds alias methods that forward to these. The companion finds the instance
 * through the service value of the "IMultiAnchorService" data context, and gives null when that
 * context is missing or has another type.
 */
package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.android.live.liveinteract.multianchor.MultiAnchorServiceContext
import com.bytedance.android.live.liveinteract.multianchor.seats.MultiAnchorManager
import com.bytedance.android.live.liveinteract.plantform.core.LinkSessionManager
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface MultiAnchorService {
    fun getAnchorInfo(): MultiAnchorManager?

    val controller: LinkSessionManager?

    fun postTask(runnable: Runnable?)

    /** The link's anchors ([getAnchorInfo]), its session ([controller]) and task runner ([postTask]), as the anchor rows name them. */
    fun getState(): MultiAnchorManager? = getAnchorInfo()

    /**
     * This default body forwards to controller, so an implementation only has to supply the
     * property.
     */
    fun getLinkManager(): LinkSessionManager? = controller

    /**
     * This forwards to postTask unchanged, including a null runnable.
     */
    fun post(runnable: Runnable?) = postTask(runnable)

    companion object MultiAnchorLocator {
        fun locate(): MultiAnchorService? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13327)
            if (result.isSupported) {
                return result.result as MultiAnchorService?
            }
            val context =
                DataContexts.findContext("IMultiAnchorService") as? MultiAnchorServiceContext?
            return context?.service?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
