/*
 * Dialog fragment whose only behaviour of its own is a per-view cache of findViewById results. Its
 * lifecycle overrides defer to LiveDialogFragment unless a Robust patch takes them over. The cache
 * fills on lookups and is emptied in onDestroyView, after the base class tears the view down.
 */
package com.bytedance.android.live.recharge.fragment

import android.os.Bundle
import android.view.View
import com.bytedance.android.livesdk.LiveDialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PeriodPackageFragment : LiveDialogFragment() {

    /**
     * Maps resource id to the view found for it. It stays null until the first lookup creates it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14752).isSupported) {
            return
        }
        super.onDestroyView()
        // Emptying the cache here stops views of a destroyed hierarchy from being returned once a
        // new view exists.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 14751).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Patch slot that RechargeService consults before building this fragment.
         */
        @JvmField
        var companionChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 14749).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
    }

    override fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 14748).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun findViewById(resId: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(resId), this, changeQuickRedirect, false, 14750)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var viewInCache: View? = viewCache?.get(resId)
        // A stored null cannot be told apart from a missing entry, so a failed lookup is repeated
        // on every call. With no root view, before creation or after destruction, the method
        // returns null and caches nothing.
        if (viewInCache == null) {
            val rootView = view ?: return null
            viewInCache = rootView.findViewById<View>(resId)
            viewCache?.put(resId, viewInCache)
        }
        return viewInCache

    }
}
