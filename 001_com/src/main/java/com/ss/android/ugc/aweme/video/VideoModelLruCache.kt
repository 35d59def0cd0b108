/*
 * Keeps VideoModel objects by string key in a LinkedHashMap that drops its eldest entry once it
 * grows past 50. Every override first calls PatchProxy.proxy with its arguments, the shared
 * changeQuickRedirect and a fixed numeric id. When the returned result reports isSupported, that
 * value is cast and returned in place of the normal map behavior; otherwise the inherited
 * implementation runs.
 */
package com.ss.android.ugc.aweme.video

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.ttvideoengine.model.VideoModel

/**
 * Map of video models keyed by string that holds at most 50 entries, dropping the eldest one beyond that.
 */
class VideoModelLruCache internal constructor() : LinkedHashMap<String, VideoModel>() {
    /**
     * Shared by every instance and read on each proxied call, so whatever is assigned here affects
     * all overrides at once.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, VideoModel>?): Boolean {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(eldest), this, changeQuickRedirect, false, 200110)
        val result = redirectTarget.result
        // LinkedHashMap calls this after each insertion. Putting a 51st key gives size 51 > 50, so
        // the eldest entry is dropped and 50 remain. The no-argument constructor keeps insertion
        // order, so the eldest is the earliest inserted key, and get does not move entries.
        return if (redirectTarget.isSupported) result as Boolean else this@VideoModelLruCache.size > 50
    }

    override fun containsKey(key: String): Boolean {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 200122)
        val result = redirectTarget.result
        return if (redirectTarget.isSupported) result as Boolean else super.containsKey(key)
    }

    override fun containsValue(value: VideoModel): Boolean {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 200119)
        val result = redirectTarget.result
        return if (redirectTarget.isSupported) result as Boolean else super.containsValue(value)
    }

    override fun get(key: String): VideoModel? {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 200121)
        val result = redirectTarget.result
        return if (redirectTarget.isSupported) result as VideoModel? else super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: VideoModel): VideoModel {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, defaultValue), this, changeQuickRedirect, false, 200117)
        val result = redirectTarget.result
        return if (redirectTarget.isSupported) result as VideoModel else super.getOrDefault(key, defaultValue)
    }

    override fun remove(key: String): VideoModel? {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key), this, changeQuickRedirect, false, 200118)
        val result = redirectTarget.result
        return if (redirectTarget.isSupported) result as VideoModel? else super.remove(key)
    }

    /**
     * Removes only when the key currently maps to a value equal to the given one, and returns
     * whether it did.
     */
    override fun remove(key: String, value: VideoModel): Boolean {
        val redirectTarget: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(key, value), this, changeQuickRedirect, false, 200126)
        val result = redirectTarget.result
        return if (redirectTarget.isSupported) result as Boolean else super.remove(key, value)
    }
}
