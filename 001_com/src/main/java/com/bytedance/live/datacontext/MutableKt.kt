package com.bytedance.live.datacontext

/** Mutable member starting at [value]; it returns to [value] when the context is cleared. */
fun <T> DataContext.mutable(value: T): ValueDelegate<MutableMember<T>> =
    ValueDelegate(MutableMember(ValueDataContext(completable, value)))

/** Mutable member starting at null. */
fun <T> DataContext.emptyMutable(): ValueDelegate<MutableMember<T?>> = mutable(null)
