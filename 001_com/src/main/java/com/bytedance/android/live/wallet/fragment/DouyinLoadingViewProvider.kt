/*
 * Supplies the wallet's loading view: a loading layout painted in the window background colour
 * that starts hidden. showLoading and hideLoading switch the view by its visibility. Each method
 * first offers its call to the patch proxy, whose result replaces the body when supported.
 */
package com.bytedance.android.live.wallet.fragment

import android.content.Context
import android.view.View
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.wallet.R
import com.bytedance.android.live.wallet.api.WalletService2
import com.bytedance.android.livesdk.chatroom.ui.DouyinLoadingLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class DouyinLoadingViewProvider : WalletService2.LoadingViewProvider {
    override fun createLoadingView(context: Context, url: String?): View {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(context, url), this, patchRedirect, false, 16247)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as View
        }
        val loadingLayout = DouyinLoadingLayout(context)
        loadingLayout.setBackgroundColor(ResourceUtils.getAppColor(R.color.ttlive_window_bg))
        // Created hidden, so it appears only after showLoading. GONE also keeps it from taking
        // layout space while hidden.
        loadingLayout.visibility = View.GONE
        return loadingLayout
    }

    override fun showLoading(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 16245).isSupported) {
            return
        }
        // A null view is ignored. Any view passed in is toggled, not only one made by
        // createLoadingView.
        view?.visibility = View.VISIBLE
    }

    override fun hideLoading(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 16246).isSupported) {
            return
        }
        view?.visibility = View.GONE
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
