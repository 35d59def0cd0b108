/*
 * Adapts an AvatarMarqueeView into a no-argument function whose call starts the view's animation,
 * keeping a strong reference to the view for as long as the function is held.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

final class DoStartAnimReference(private val view: AvatarMarqueeView) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 24810).isSupported) {
            return
        }
        this.view.doStartAnim()
    }
}
