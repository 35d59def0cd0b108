/*
 * Adapts a Kotlin receiver lambda to an RxJava Predicate for use in filter.
 */
package com.bytedance.live.datacontext

import io.reactivex.functions.Predicate

internal class FunctionalPredicate<T : Any?>(private val function: T.() -> Boolean) : Predicate<T> {
    override fun test(event: T): Boolean = function.invoke(event)
}
