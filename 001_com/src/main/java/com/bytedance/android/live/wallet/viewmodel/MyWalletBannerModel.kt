/*
 * Loads the wallet page's banner list and exposes it through bannerLiveData. requestBanners
 * fetches on the io scheduler and switches to the main thread. There, BannerSuccessConsumer stores
 * the response's list in the banners field, and the subscribe callback then copies that field into
 * bannerLiveData. On failure BannerErrorConsumer only logs the error and the elapsed time, leaving
 * both banners and bannerLiveData as they were. The caller owns the returned Disposable and
 * decides when to dispose it.
 */
package com.bytedance.android.live.wallet.viewmodel

import androidx.lifecycle.ViewModel
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.wallet.model.BannerItem
import com.bytedance.android.live.wallet.model.BannerResponse
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.wallet.api.WalletApi

class MyWalletBannerModel : ViewModel() {
    @JvmField
    val TAG = "MyWalletBannerModel"

    @JvmField
    var banners: List<BannerItem>? = null

    @JvmField
    val bannerLiveData: NextLiveData<List<BannerItem>> = NextLiveData()

    /** Asks the server for the wallet page's banners; the answer's list goes to the banner widgets. */
    fun requestBanners(): Disposable {
        // Captured once per request, so both consumers log the same round-trip duration in
        // milliseconds.
        val startTime = System.currentTimeMillis()
        return ApiServiceProvider.getInstance().getService(WalletApi::class.java).getWalletBanners()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext(BannerSuccessConsumer(this, startTime))
            .subscribe({ bannerLiveData.value = banners }, BannerErrorConsumer(this, startTime))
    }

    class BannerErrorConsumer(private val model: MyWalletBannerModel, private val startTime: Long) : Consumer<Throwable> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun accept(throwable: Throwable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 16823).isSupported) {
                return
            }
            // costTime is the current time minus startTime; for example, a request started at 1000
            // that fails at 1450 logs 450.
            LiveLogger.error(model.TAG, "request banner error, costTime -> ${System.currentTimeMillis() - startTime}", throwable)
        }
    }

    class BannerSuccessConsumer(private val model: MyWalletBannerModel, private val startTime: Long): Consumer<ApiResponse2<BannerResponse>> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun accept(response: ApiResponse2<BannerResponse>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 16822).isSupported) {
                return
            }
            LiveLogger.debug(model.TAG, "request banner success, costTime -> ${System.currentTimeMillis() - startTime}")
            // Only a response with non-null data replaces banners. Otherwise the earlier list is
            // kept for the subscribe callback to publish.
            if (response != null && response.data != null) {
                model.banners = response.data!!.banners
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
