/*
 * Hosts a browser fragment for the page named by the intent's url extra. It then reports the
 * user's certification result. onCreate builds the page and listens for an EmptyEvent on the event
 * bus, which sets the verified flag. Every onResume after that queries the certification status
 * and posts an OpenVerifyResultEvent with a code. Both subscriptions are disposed with the
 * activity's lifecycle.
 */
package com.bytedance.android.livesdk.sign

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.browser.jsbridge.event.EmptyEvent
import com.bytedance.android.live.browser.jsbridge.event.OpenVerifyResultEvent
import com.bytedance.android.live.core.rxutils.autodispose.AutoDispose
import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi
import com.bytedance.android.live.effect.view.LiveEffectActivityProxy
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.model.ZhimaStatusResponse
import com.bytedance.android.livesdk.services.AppDependenciesImpl
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BroadcastSigningActivityProxy(activity: FragmentActivity) : LiveEffectActivityProxy(activity) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Set once the signing page posts its event; the certification status is re-queried on resume.
    var verified = false

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,38367).isSupported) return
        super.onCreate()
        activity.setContentView(R.layout.pa)
        val url = activity.intent.getStringExtra("url")
        // A missing or empty url finishes the activity before any fragment or subscription is
        // created, so onResume then does nothing.
        if (TextUtils.isEmpty(url)) {
            activity.finish()
            return
        }
        val bundle = Bundle()
        bundle.putBoolean("bundle_user_webview_title", true)
        bundle.putString("url", url)
        // The same bundle is passed to createBrowserFragment and then set again as the fragment's
        // arguments.
        val browserFragment: Fragment = ServiceManager.getService(BrowserService::class.java).createBrowserFragment(bundle).fragment
        browserFragment.arguments = bundle
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved. The trade-off is that the change can be lost on restore.
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.c0, browserFragment)
            .commitAllowingStateLoss()

        // Any EmptyEvent sets the flag on the main thread. Nothing resets it to false, so each
        // later resume queries the status again.
        EventBus.getInstance()
            .observe(EmptyEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(activity))
            .subscribe { verified = true }
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(),this,changeQuickRedirect,false,38366).isSupported) return
        super.onResume()
        if (verified) {
            // The request runs on the io scheduler and its result is handled on the main thread.
            AppDependenciesImpl.getInstance().networkClient.getService(ZhimaVerifyApi::class.java)
                .certificationStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDispose.autoDisposable(activity))
                .subscribe(ZhimaStatusHandler)
        }
    }

    /**
     * Maps the status response to a result code, and is_verified takes precedence over the step.
     * For example, is_verified false with certification_step 3 posts 2, while step 2 posts 0.
     */
    object ZhimaStatusHandler : Consumer<ApiResponse2<ZhimaStatusResponse>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(it: ApiResponse2<ZhimaStatusResponse>) {
            if (PatchProxy.proxy(arrayOf(it),this,changeQuickRedirect,false,38365).isSupported) return
            val response = it.data
            // 1: verified, 2: not verified yet at certification step 3, 0: otherwise
            EventBus.getInstance().post(
                OpenVerifyResultEvent(
                    if (response.is_verified) 1
                    else if (response.certification_step == 3) 2
                    else 0
                )
            )
        }
    }
}
