/*
 * Finds ViewModel's declared onCleared, makes it accessible and wraps it. It serves as a lazy
 * initializer, so the reflection runs once.
 */
package com.bytedance.live.datacontext

import androidx.lifecycle.ViewModel

internal object OnClearedLookup: () -> (ViewModel) -> Unit {
    override fun invoke(): (ViewModel) -> Unit {
        // onCleared()的方法不是public，所以需要反射获取。
        val method = ViewModel::class.java.getDeclaredMethod("onCleared").also {
            it.isAccessible = true
        }
        return OnClearedInvoker(method)
    }
}
