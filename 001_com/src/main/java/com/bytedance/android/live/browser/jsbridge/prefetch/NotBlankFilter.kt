/*
 * Rejects "" and whitespace-only strings such as "  ".
 */
package com.bytedance.android.live.browser.jsbridge.prefetch

import io.reactivex.functions.Predicate

internal object NotBlankFilter : Predicate<String> {

    override fun test(t: String) = t.isNotBlank()
}
