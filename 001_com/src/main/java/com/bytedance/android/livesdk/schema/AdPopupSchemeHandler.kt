/*
 * Opens an ad landing-page dialog for URIs whose host is webcast_ad_popup and which carry a
 * non-empty url query parameter. canHandle screens the URI, and handle takes the url, finds the
 * host app's current activity and asks the IHostLiveAd service for the dialog fragment. Every
 * method first calls PatchProxy and, when it reports the call as supported, returns that result
 * and skips its own body.
 */
package com.bytedance.android.livesdk.schema

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostLiveAd
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.schema.interfaces.SchemaHandler
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdPopupSchemeHandler : SchemaHandler {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The lazy block looks up the service on first access and caches it for later reads. The
     * PatchProxy branch can supply the value instead.
     */
    private val adProviderDelegate = lazy {
        val result = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,38165)
        if (result.isSupported) return@lazy result.result as IHostLiveAd
        ServiceManager.getService(IHostLiveAd::class.java)
    }

    /**
     * Routes every read through PatchProxy first, then through the cached lazy value.
     */
    private val adProvider: IHostLiveAd
        get() {
            val result = PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,38167)
            if (result.isSupported) return result.result as IHostLiveAd
            return adProviderDelegate.value
        }

    override fun canHandle(uri: Uri?): Boolean {
        val result = PatchProxy.proxy(arrayOf(uri),this,changeQuickRedirect,false,38168)
        if (result.isSupported) return result.result as Boolean
        // For example, a URI with host webcast_ad_popup and url=x passes. A missing or empty url
        // fails, and a null uri fails because its host is null.
        return TextUtils.equals("webcast_ad_popup", uri?.host) && uri != null && !uri.getQueryParameter("url").isNullOrEmpty()
    }

    override fun handle(context: Context?, uri: Uri?): Boolean {
        val result = PatchProxy.proxy(arrayOf(context,uri),this,changeQuickRedirect,false,38166)
        if (result.isSupported) return result.result as Boolean
        val url = uri?.getQueryParameter("url")
        val topActivity = ServiceManager.getService(IHostApp::class.java).currentActivity
        // A FragmentActivity is required for supportFragmentManager. Any other activity, or an
        // empty url, makes handle return false.
        if (topActivity is FragmentActivity && !url.isNullOrEmpty()) {
            val fragment = adProvider.getLiveAdLandingPageDialogFragment(
                topActivity,
                Bundle().apply {
                    putString("url", url)
                },
                topActivity.supportFragmentManager,
            )
            fragment?.reset()
            // Returns true even when the provider gives back a null fragment.
            return true
        }
        return false
    }
}
