/*
 * Runnable that, when run, calls onDelayedAction on the owning VipRankPresenter's callback. The
 * PatchProxy check comes first: if a patch redirector reports the call as supported, the body is
 * skipped.
 */
package com.bytedance.android.livesdk.rank.view.vip

import com.bytedance.android.livesdk.rank.presenter.VipRankPresenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DelayedActionRunnable internal constructor(private val owner: VipRankPresenter) : Runnable {
    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun run() {
        val clsArray = emptyArray<Any?>()
        if (PatchProxy.proxy(
                clsArray,
                this,
                redirector,
                false,
                37599
            ).isSupported
        ) {
            return
        }
        // A null callback makes the run a no-op.
        owner.callback?.onDelayedAction()
    }
}
