/*
 * Lets a ViewModelProvider build models with a plain function whose result is cast, unchecked, to
 * the requested class.
 */
package com.bytedance.live.datacontext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactory(private val func: (Class<*>) -> Any?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = func(modelClass) as T
}
