/*
 * Click listener that reloads the fragment given at construction, unless the patch proxy takes the
 * call. Each listener is tied to that one fragment.
 */
package com.bytedance.android.live.wallet.fragment

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class ReloadClickListener(private val fragment: BaseWalletFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 16243).isSupported) {
            return
        }
        fragment.reload()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
