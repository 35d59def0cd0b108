/*
 * Declares a contract that maps one integer gift count to another.
 */
package com.bytedance.android.live.gift

interface GiftCountResolver {
    fun resolveCount(count: Int): Int
}
