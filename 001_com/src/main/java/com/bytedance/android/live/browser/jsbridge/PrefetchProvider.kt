package com.bytedance.android.live.browser.jsbridge

import io.reactivex.Observable

/** Where the pages' prefetch configurations come from: each one's JSON text. */
interface PrefetchProvider {
    fun getPrefetchData(): Observable<String>
}
