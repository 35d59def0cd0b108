/*
 * DialogFragment that builds a LiveBottomSheetDialog with its own theme and offers getViewById, a
 * per-id cache over findViewById on the fragment's root view. onDestroyView empties the cache
 * after the view is torn down, so a recreated view hierarchy is searched afresh instead of
 * returning views from the old one.
 */
package com.bytedance.android.livesdk.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.HashMap

open class LiveBottomSheetDialogFragment : DialogFragment() {

    private var viewCache: HashMap<Int, View?>? = null

    open fun getViewById(viewResId: Int): View? {
        val redirectTarget = PatchProxy.proxy(arrayOf<Any>(viewResId), this, changeQuickRedirect, false, 39683)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewResId]
        // A null lookup result is stored too but still counts as a miss, so an id not found in the
        // layout is searched again on every call; while getView() is null the method returns null
        // without caching.
        if (view == null) {
            val rootView = getView()
            if (rootView == null) {
                return null
            }
            view = rootView.findViewById(viewResId)
            viewCache!![viewResId] = view
        }
        return view
    }

    open fun clearViewCache() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39682).isSupported) {
            return
        }
        viewCache?.clear()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val redirectTarget = PatchProxy.proxy(arrayOf(savedInstanceState), this, changeQuickRedirect, false, 39684)
        if (redirectTarget.isSupported) {
            return redirectTarget.result as Dialog
        }
        val context = getContext()
        return if (context != null) {
            LiveBottomSheetDialog(context, getTheme())
        } else {
            // Without a context, the default DialogFragment dialog is returned instead.
            super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 39685).isSupported) {
            return
        }
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
