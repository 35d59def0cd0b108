/*
 * Does the same expansion as ExpandToggleClickListener with no visibility check, so every click
 * hides view 2131168017, shows FrameLayout 2131177479 and calls expand() on PkFeedbackView
 * 2131172416 again.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HideExpandIconClickListener internal constructor(
    internal val dataCenter: DataCenter?,
    internal val dialog: PkFeedbackDialog,
    internal val contentView: View?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11112).isSupported) {
            return
        }
        // Unlike the two lookups after it, this one uses !!, so a null contentView or a missing
        // view throws instead of being skipped.
        contentView?.findViewById<View>(2131168017)!!.setVisibility(View.GONE)
        contentView?.findViewById<FrameLayout>(2131177479)?.setVisibility(View.VISIBLE)
        contentView?.findViewById<PkFeedbackView>(2131172416)?.expand()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
