package com.bytedance.android.live.liveinteract.multianchor

import android.os.Handler
import android.os.Looper
import com.bytedance.android.live.liveinteract.multianchor.seats.MultiAnchorManager
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService
import com.bytedance.android.live.liveinteract.plantform.core.LinkSessionManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.DataContexts

/**
 * The multi-anchor link of one anchor's room, as its pages locate it ("IMultiAnchorService"): the
 * anchors' lists ([MultiAnchorManager]) and the session that answers invites ([LinkSessionManager]).
 */
class MultiAnchorServiceImpl(dataCenter: DataCenter) : MultiAnchorService {
    private val anchors = MultiAnchorManager(dataCenter)
    private val session = LinkSessionManager()
    private val main = Handler(Looper.getMainLooper())

    override fun getAnchorInfo(): MultiAnchorManager = anchors

    override val controller: LinkSessionManager get() = session

    override fun postTask(runnable: Runnable?) {
        if (runnable != null) main.post(runnable)
    }

    companion object {
        /** The room's multi-anchor link, attached once per room by the anchor's link pages. */
        @JvmStatic
        fun attach(dataCenter: DataCenter?) {
            if (dataCenter == null) return
            val current = MultiAnchorService.locate() as? MultiAnchorServiceImpl
            if (current != null && current.anchors.dataCenter === dataCenter) return
            current?.session?.release()
            DataContexts.attach(MultiAnchorServiceContext(), "IMultiAnchorService").service
                    .tryInitialize(MultiAnchorServiceImpl(dataCenter) as MultiAnchorService)
        }
    }
}
