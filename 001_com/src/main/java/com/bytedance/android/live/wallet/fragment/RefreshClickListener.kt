/*
 * A single shared click listener that asks the WalletService2 found through ServiceLocator to
 * refresh. When no service is found, the click does nothing. It holds no view or fragment, so one
 * instance can serve every view.
 */
package com.bytedance.android.live.wallet.fragment

import android.view.View
import com.bytedance.android.live.wallet.ServiceLocator
import com.bytedance.android.live.wallet.api.WalletService2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object RefreshClickListener : View.OnClickListener {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 16244).isSupported) {
            return
        }
        ServiceLocator.get(WalletService2::class.java)?.let {
            it.refresh()
        }
    }
}
