/*
 * Handles a click by opening the money order list link from the fragment's loaded wallet info. It
 * does nothing while the fragment has no activity, while the info is not loaded, or while the link
 * is null or empty.
 */
package com.bytedance.android.live.wallet.fragment

import android.view.View
import com.bytedance.android.live.wallet.analytics.WalletReporter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MoneyOrderListClickListener internal constructor(
    private val fragment: MyChangeFragment
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 16338)
        if (proxyResult.isSupported) {
            return
        }
        if (fragment.activity != null && fragment.viewModel.walletInfo != null) {
            val link = fragment.viewModel.walletInfo?.caijingMoneyOrderListLink
            // A null link makes this test null != true and an empty one false != true, so both
            // return before anything is opened.
            if (link?.isNotEmpty() != true) {
                return
            }
            fragment.viewModel.walletInfo?.let {
                // The activity was checked non-null above, so the !! relies on it still being
                // attached at this point.
                WalletReporter.instance.openSchema(it.caijingMoneyOrderListLink, fragment.activity!!)
            }
        }
    }
}
