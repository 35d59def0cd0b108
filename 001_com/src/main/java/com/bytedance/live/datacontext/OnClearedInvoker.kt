/*
 * Invokes the stored no-argument Method, as OnClearedLookup builds it, on the ViewModel passed in.
 */
package com.bytedance.live.datacontext

import androidx.lifecycle.ViewModel
import java.lang.reflect.Method

internal class OnClearedInvoker(private val method: Method): (ViewModel) -> Unit {
    override fun invoke(vm: ViewModel) {
        method.invoke(vm)
    }
}
