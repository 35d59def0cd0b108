package com.bytedance.live.datacontext

/** Hands out the data contexts of one owner (a fragment), making each on first request. */
interface ContextProvider {
    fun <T : DataContext> get(cls: Class<T>): T
}
