/*
 * Turns any error into an empty string so the stream continues.
 */
package com.bytedance.android.live.browser.jsbridge.prefetch

import io.reactivex.functions.Function

internal object ErrorToEmptyMapper : Function<Throwable, String> {

    override fun apply(throwable: Throwable) = ""
}
