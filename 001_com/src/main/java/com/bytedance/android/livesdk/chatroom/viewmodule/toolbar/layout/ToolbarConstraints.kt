/*
 * Parses a toolbar slot layout from a raw JSON resource with Gson and caches it by resource id.
 * The cache holds WeakReferences, so a parsed ToolbarConstraints is reused only while something
 * else keeps it alive. Once it has been collected, the next load reads and parses the resource
 * again.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.layout

import android.util.SparseArray
import com.bytedance.android.live.GsonHelper
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.ResUtil
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.IOException
import java.lang.ref.WeakReference

class ToolbarConstraints {

    @SerializedName("slots")
    val slots: Array<ToolbarSlot> = arrayOf()

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val constraintCache = SparseArray<WeakReference<ToolbarConstraints>>()

        fun load(resId: Int): ToolbarConstraints {
            val result = PatchProxy.proxy(arrayOf<Any>(resId), this, changeQuickRedirect, false, 25399)
            if (result.isSupported) {
                return result.result as ToolbarConstraints
            }
            // A missing entry and a cleared reference both give null here, and both fall through
            // to a fresh parse.
            val cacheConstraints = constraintCache[resId]?.get()
            if (cacheConstraints != null) {
                return cacheConstraints
            }
            try {
                val context = ResUtil.getContext()
                val constraints = context.resources.openRawResource(resId).bufferedReader().use { GsonHelper.get().fromJson(it, ToolbarConstraints::class.java) }
                // The cache entry is written only after a successful parse, so it never holds the
                // fallback instance.
                constraintCache.put(resId, WeakReference(constraints))
                return constraints
            } catch (e: IOException) {
                LiveLogger.error("ToolbarConstraints", e)
                return ToolbarConstraints()
            }
        }
    }
}
