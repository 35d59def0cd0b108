/*
 * Turns PkRival entries into search-result rows for a multitype list adapter and reports how long
 * drawing took. Each view holder receives the search callback and DataCenter given at
 * construction, so actions from every row reach the same listener. Binding passes the rival to the
 * holder and then calls finishDraw on the optional PkInvitePerformance tracker. That call closes a
 * timing run which the tracker's owner started with start and finishRequest.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKSearchContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.performance.PkInvitePerformance
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.viewholder.PKRivalsSearchViewHolder
import com.bytedance.android.livesdk.chatroom.model.linkmic.PkRival
import com.bytedance.ies.sdk.widgets.DataCenter
import me.drakeet.multitype.ItemViewBinder

/**
 * tracker may be null, and then binding reports no timing. dataCenter is a var, but holders
 * capture it when they are created, so a new value only affects holders created afterwards.
 */
class PKRivalsSearchBinder(
    val tracker: PkInvitePerformance?,
    private val mListener: InteractDialogPKSearchContract.SearchCallback,
    var dataCenter: DataCenter
) : ItemViewBinder<PkRival, PKRivalsSearchViewHolder>() {
    companion object {
        @JvmField
        var changeRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
    public override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): PKRivalsSearchViewHolder {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        val localIPatchRedictor: com.meituan.robust.PatchProxyResult = com.meituan.robust.PatchProxy.proxy(
            arrayOf<Any>(
                inflater, parent
            ), this, localChangeRedirect, false, 12556
        )
        if (localIPatchRedictor.isSupported) {
            return localIPatchRedictor.result as PKRivalsSearchViewHolder
        }
        return PKRivalsSearchViewHolder(
            inflater.inflate(
                2131693353, parent, false
            ), mListener, dataCenter
        )
    }

    public override fun onBindViewHolder(
        holder: PKRivalsSearchViewHolder, item: PkRival
    ) {
        val localChangeRedirect: com.meituan.robust.ChangeQuickRedirect? = changeRedirect
        if (com.meituan.robust.PatchProxy.proxy(
                arrayOf<Any>(
                    holder, item
                ), this, localChangeRedirect, false, 12557
            ).isSupported
        ) {
            return
        }
        holder.bind(5, item)
        // Runs on every bind, but the tracker reports only once per run. After its stage-0 report
        // it clears startTime, so later binds return early until start is called again.
        tracker?.finishDraw()
    }
}
