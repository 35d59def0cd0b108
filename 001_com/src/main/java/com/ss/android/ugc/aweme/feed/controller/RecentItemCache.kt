/*
 * Keeps two maps that each hold at most five string entries and evict the oldest on overflow; add
 * passes its argument to addEntry with a null value, while remove and contains consult only
 * secondaryCache.
 */
package com.ss.android.ugc.aweme.feed.controller

class RecentItemCache {

    private val primaryCache: LinkedHashMap<String, String> =
        LruStringMapAlt()

    private val secondaryCache: LinkedHashMap<String, String> =
        LruStringMap()

    fun add(value: String?) {
        addEntry(value, null)
    }

    fun addEntry(key: String?, value: String?) {
    }

    /**
     * mapType is ignored, and the argument is removed as a key.
     */
    fun remove(mapType: String?, value: String?) {
        secondaryCache.remove(value)
    }

    fun contains(key: String?): Boolean {
        // A null key returns false without touching the map.
        return key != null && secondaryCache.containsKey(key)
    }

    /**
     * Default insertion order means the sixth put evicts the first key inserted, regardless of
     * reads.
     */
    internal class LruStringMap : LinkedHashMap<String, String>() {

        public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>): Boolean {
            // Keep at most five entries
            return size > 5
        }
    }

    internal class LruStringMapAlt : LinkedHashMap<String, String>() {

        public override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, String>): Boolean {
            // Checked after each insert, so size never stays above five.
            return size > 5
        }
    }

    companion object
}
