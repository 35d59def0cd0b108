/*
 * Supplies DataContext instances scoped to a Fragment through the lifecycle ViewModelProvider, so
 * they are kept and cleared with the fragment's ViewModel store.
 */
package com.bytedance.live.datacontext

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

/**
 * 依托于ViewModelProviders，委托onCleared到ViewModel中完成。
 */
internal class FragmentViewModelProvider(owner: Fragment, factory: ((Class<*>) -> Any?)?) : ContextProvider {
    private val provider: ViewModelProvider

    init {
        // Without a factory the default ViewModel factory is used; otherwise lookups go through
        // the given class-to-instance function.
        provider = when(factory) {
            null -> ViewModelProviders.of(owner)
            else -> ViewModelProviders.of(owner, ViewModelFactory(factory))
        }
    }

    override fun <T : DataContext> get(cls: Class<T>): T {
        return provider.get(cls)
    }
}
