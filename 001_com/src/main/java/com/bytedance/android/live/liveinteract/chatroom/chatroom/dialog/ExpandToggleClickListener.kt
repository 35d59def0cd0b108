/*
 * Expands the feedback panel in contentView once. While view 2131168017 is visible, a click hides
 * it, shows FrameLayout 2131177479 and calls expand() on PkFeedbackView 2131172416, and later
 * clicks find it gone and do nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.live.liveinteract.chatroom.chatroom.widget.PkFeedbackView
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ExpandToggleClickListener internal constructor(
    internal val dataCenter: DataCenter?,
    internal val dialog: PkFeedbackDialog,
    internal val contentView: View?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 11111).isSupported) {
            return
        }
        // A value of 0 is View.VISIBLE; a null contentView or a missing view makes the !! throw
        // NullPointerException.
        if (contentView?.findViewById<View>(2131168017)!!.getVisibility() == 0) {
            contentView?.findViewById<View>(2131168017)!!.setVisibility(View.GONE)
            contentView?.findViewById<FrameLayout>(2131177479)?.setVisibility(View.VISIBLE)
            contentView?.findViewById<PkFeedbackView>(2131172416)?.expand()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
