/*
 * Tests whether a Long id is in a set holding one hard-coded allowed id.
 */
package com.bytedance.android.xr.utils

object WhitelistChecker {
    private val allowedIds = mutableSetOf(108785390889L)

    @JvmStatic
    fun isAllowed(id: Long): Boolean {
        return allowedIds.contains(id)
    }
}
