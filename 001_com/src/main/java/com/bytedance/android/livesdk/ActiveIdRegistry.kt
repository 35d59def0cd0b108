/*
 * Hands out increasing ids from an atomic counter and keeps the ones marked active in a set, so
 * hasActiveIds tells whether any remain.
 */
package com.bytedance.android.livesdk

import java.util.concurrent.atomic.AtomicInteger

object ActiveIdRegistry {
    private val idCounter = AtomicInteger()
    val activeIds = mutableSetOf<Int>()

    @JvmStatic
    fun nextId(): Int {
        // The first id returned is 1.
        return idCounter.incrementAndGet()
    }

    @JvmStatic
    fun registerId(id: Int) {
        // Adding an id already present changes nothing, and a single removal clears it.
        activeIds.add(id)
    }

    @JvmStatic
    fun unregisterId(id: Int) {
        activeIds.remove(id)
    }

    /** [nextId], [registerId] and [unregisterId] under the names a dialog's listener uses. */
    @JvmStatic
    fun acquireId(): Int = nextId()

    @JvmStatic
    fun activate(id: Int) = registerId(id)

    @JvmStatic
    fun deactivate(id: Int) = unregisterId(id)

    @JvmStatic
    fun hasActiveIds(): Boolean {
        return activeIds.size > 0
    }
}
