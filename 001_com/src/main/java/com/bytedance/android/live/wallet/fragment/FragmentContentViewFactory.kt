/*
 * Adapts a BaseWalletFragment to WalletService2's content view factory. It passes the native and
 * light flags and the context straight to the fragment's buildContentView, unless the patch proxy
 * supplies the view. The fragment is held for the factory's whole lifetime.
 */
package com.bytedance.android.live.wallet.fragment

import android.content.Context
import android.view.View
import com.bytedance.android.live.wallet.api.WalletService2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class FragmentContentViewFactory(private val fragment: BaseWalletFragment) : WalletService2.ContentViewFactory {
    override fun createContentView(isNative: Boolean, isLight: Boolean, context: Context?): View {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(isNative, isLight, context), this, patchRedirect, false, 16248)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as View
        }
        return fragment.buildContentView(isNative, isLight, context)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
