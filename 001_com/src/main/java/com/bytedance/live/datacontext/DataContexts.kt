/*
 * Static entry points for registering a DataContext under an owner key and looking it up,
 * optionally checked against a class. They also build a fragment-scoped provider and pair a new
 * context with a Disposable that ends its lifecycle.
 */
package com.bytedance.live.datacontext

import androidx.fragment.app.Fragment
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

object DataContexts {
    @JvmStatic
    fun <T: DataContext> attach(self: T, owner: Any?): T = self.share(owner)

    @JvmStatic
    fun findContext(owner: Any?): DataContext? = registry.getContext(owner)

    @JvmStatic
    fun <T: DataContext> findContextOf(owner: Any?, cls: Class<T>): T? = findContext(owner)
            .let {
                // A context that is found but is not of type cls yields null rather than a cast
                // failure.
                if (it != null && cls.isAssignableFrom(it::class.java)) {
                    it
                } else {
                    null
                }
            } as? T

    @JvmStatic
    fun ofFragment(fragment: Fragment): ContextProvider =
        ofFragment(fragment, null)

    @JvmStatic
    private fun ofFragment(owner: Fragment, factory: ((Class<*>) -> Any?)? = null): ContextProvider =
        FragmentViewModelProvider(owner, factory)

    @CheckReturnValue
    @JvmStatic
    fun <T: DataContext> createWithDisposable(factory: () -> T): Pair<T, Disposable> {
        val instance = factory()
        // Disposing invokes the ViewModel's onCleared through reflection, which completes the
        // context's lifecycle.
        return instance to Disposables.fromAction {
            onClearedCallback.invoke(instance)
        }
    }
}
