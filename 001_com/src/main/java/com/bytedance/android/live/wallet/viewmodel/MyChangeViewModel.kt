/*
 * Holds one screen's wallet state and the RxJava callbacks that load it. walletData is created on
 * first access by WalletDataFactory and is seeded with an empty WalletInfo. LoadSuccessConsumer
 * posts each fetched WalletInfo into walletData and then runs its callback. LoadErrorConsumer
 * ignores the Throwable and only runs its callback. Neither consumer touches the separate wallet
 * field.
 */
package com.bytedance.android.live.wallet.viewmodel

import androidx.lifecycle.ViewModel
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.wallet.model.WalletInfo
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MyChangeViewModel: ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    var wallet: WalletInfo? = null
    /**
     * Kotlin's default lazy mode is synchronized, so the factory runs at most once per ViewModel
     * even if the getter is reached from several threads.
     */
    private val walletDataLazy = lazy(WalletDataFactory)
    val walletData: NextLiveData<WalletInfo>
        get() {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16820)
            return if (result.isSupported) result.result as NextLiveData<WalletInfo> else {
                walletDataLazy.value
            }
        }

    /**
     * A single shared object serves as the lazy initializer. Each call builds a new NextLiveData,
     * so every ViewModel still gets its own instance.
     */
    object WalletDataFactory: () -> NextLiveData<WalletInfo> {
        override fun invoke(): NextLiveData<WalletInfo> {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16819)
            return if (result.isSupported) result.result as NextLiveData<WalletInfo> else {
                val data = NextLiveData<WalletInfo>()
                // Seeding the data means a first observer gets an empty WalletInfo rather than no
                // value.
                data.value = WalletInfo()
                data
            }
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    class LoadErrorConsumer(private val onError: () -> Unit): Consumer<Throwable> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        /**
         * The throwable is neither inspected nor logged, so every error ends in the same callback.
         */
        override fun accept(throwable: Throwable?) {
            if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 16818).isSupported) {
                return
            }
            onError()
        }

    }

    class LoadSuccessConsumer(private val model: MyChangeViewModel, private val onSuccess: () -> Unit): Consumer<ApiResponse2<WalletInfo>?> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun accept(walletResponse: ApiResponse2<WalletInfo>?) {
            if (PatchProxy.proxy(arrayOf<Any?>(walletResponse), this, changeQuickRedirect, false, 16817).isSupported) {
                return
            }
            // A null response skips both the post and onSuccess. A non-null response posts its
            // data as is, with no null check on the data.
            walletResponse?.also {
                // postValue hands the value over to the main thread, so observers may see it only
                // after onSuccess has already run.
                model.walletData.postValue(it.data)
                onSuccess()
            }
        }

    }

}
