/*
 * Holds seven NextLiveData streams: countdown, status, viewer, error, retry and finish carry Int,
 * and one carries Intent. Each is built lazily on first access, so a stream nobody reads is never
 * allocated. Each initializer first lets PatchProxy supply a replacement instance. Countdown is a
 * public property. The other six are private lazies reached through getter methods, and each
 * getter checks PatchProxy again before returning the lazy's value.
 */
package com.bytedance.android.live.broadcast.preview

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.bytedance.ies.sdk.widgets.NextLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StartLiveEventViewModel : ViewModel() {
    /**
     * Shared by all instances and handed to every PatchProxy.proxy call, including those inside
     * the lazy initializers.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Exposed directly, so unlike the other six streams no getter-level PatchProxy check runs
     * here. Only the check inside this initializer applies, on first access.
     */
    val countdownLiveData by lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3409)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else NextLiveData<Int>()
    }

    /**
     * Its initializer runs once, on the first getStatusLiveData call that no patch handles, and
     * the same instance is reused afterwards. The five lazies below follow the same pattern.
     */
    private val statusLiveDataLazy = lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3404)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else NextLiveData<Int>()
    }
    private val viewerLiveDataLazy = lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3408)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else NextLiveData<Int>()
    }
    private val intentLiveDataLazy = lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3406)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Intent>
        } else NextLiveData<Intent>()
    }
    private val errorLiveDataLazy = lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3407)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else NextLiveData<Int>()
    }
    private val retryLiveDataLazy = lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3403)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else NextLiveData<Int>()
    }
    private val finishLiveDataLazy = lazy {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3405)
        if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else NextLiveData<Int>()
    }


    /**
     * When a patch handles the call, the lazy is never read, so the holder can stay uncreated.
     */
    fun getStatusLiveData(): NextLiveData<Int> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3411)
        return if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else statusLiveDataLazy.value
    }

    fun getViewerLiveData(): NextLiveData<Int> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3414)
        return if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else viewerLiveDataLazy.value
    }

    /**
     * This is the only stream typed with Intent rather than Int.
     */
    fun getIntentLiveData(): NextLiveData<Intent> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3413)
        return if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Intent>
        } else intentLiveDataLazy.value
    }

    fun getErrorLiveData(): NextLiveData<Int> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3417)
        return if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else errorLiveDataLazy.value
    }

    fun getRetryLiveData(): NextLiveData<Int> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3415)
        return if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else retryLiveDataLazy.value
    }

    fun getFinishLiveData(): NextLiveData<Int> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3416)
        return if (proxyResult.isSupported) {
            proxyResult.result as NextLiveData<Int>
        } else finishLiveDataLazy.value
    }


    override fun onCleared() {
        // If a patch handles the call, super.onCleared is skipped. Otherwise the base cleanup
        // runs, and the holders themselves are not reset.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 3412).isSupported) {
            return
        }
        super.onCleared()
    }
}
