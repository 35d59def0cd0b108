package com.bytedance.live.datacontext

import io.reactivex.Completable

/**
 * On clearing, a stored value that is a ViewModel has its onCleared invoked.
 */
class ConstantConfig<T>(onCleared: Completable, fallback: () -> T): LifecycleConfig<ConstantMember<T, *>>(
    onCleared,
    wrapOnCleared(ValueProperty),
) {
    var fallback: () -> T = fallback

    /** Runs [action] with the member when the context is cleared, in place of the default. */
    fun onValue(action: (ConstantMember<T, *>) -> Unit) {
        onDestroy = { action(this) }
    }

    /** What the context's clearing does with the member (a held service released), as [onValue]. */
    fun fallback(action: (ConstantMember<T, *>) -> Unit) = onValue(action)

    internal val memberActions = ArrayList<(ConstantMember<T, *>) -> Unit>()
    internal val initActions = ArrayList<(T) -> Unit>()

    /** Runs [action] with the member once it is built. */
    fun onMember(action: (ConstantMember<T, *>) -> Unit) {
        memberActions.add(action)
    }

    /** Runs [action] with the value each time the member is given one. */
    fun onInitialized(action: (T) -> Unit) {
        initActions.add(action)
    }
}
