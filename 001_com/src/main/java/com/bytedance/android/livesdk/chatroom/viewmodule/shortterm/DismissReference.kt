/*
 * Wraps a RushRedEnvelopeDialog in a no-argument function that dismisses it, so dismissal can be
 * handed to code expecting a callback; the dialog stays referenced while the function is held.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.bytedance.android.livesdk.chatroom.ui.RushRedEnvelopeDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

final class DismissReference(private val dialog: RushRedEnvelopeDialog) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 24956).isSupported) {
            return
        }
        this.dialog.dismiss()
    }
}
