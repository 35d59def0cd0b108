/*
 * A no-argument function object that swaps an entry animation for an item view. It hides the
 * Lottie view with GONE and then adds the item view to the owner's container.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideEntryAction(
    private val owner: ToolbarItemHelper,
    private val entryLottie: LottieAnimationView,
    private val itemView: View
) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                26051
            ).isSupported
        ) {
            return
        }
        entryLottie.visibility = View.GONE
        // When the container is null, nothing is added, but the Lottie view stays hidden. addView
        // throws if itemView already has a parent.
        owner.container?.addView(itemView)
    }
}
