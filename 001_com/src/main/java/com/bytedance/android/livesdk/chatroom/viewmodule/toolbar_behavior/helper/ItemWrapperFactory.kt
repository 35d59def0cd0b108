/*
 * Wraps a view inside the ttlive_layout_cut_view layout, using one LayoutInflater built from the
 * constructor's context. Each wrapView call inflates a new wrapper and returns that wrapper's root
 * rather than the inner container.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.helper

import android.content.Context
import com.bytedance.android.livesdk.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ItemWrapperFactory(context: Context) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val inflater = LayoutInflater.from(context)

    fun wrapView(view: View): View {
        val patchRet = PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                26065
        )
        if (patchRet.isSupported) {
            return patchRet.result as View
        }

        // Because the root passed is null, the root's layout_ attributes are not applied. The !!
        // throws when cut_view_container is missing, and addView throws when the view already has
        // a parent.
        return inflater.inflate(R.layout.ttlive_layout_cut_view, null).apply {
            findViewById<ViewGroup>(R.id.cut_view_container)!!.addView(view)
        }
    }
}
