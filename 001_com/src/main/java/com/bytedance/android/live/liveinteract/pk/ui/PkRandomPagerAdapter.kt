/*
 * Feeds the random PK pager with the avatars of preview anchors, and reuses a PkRandomItemView
 * when one is passed in. With more than one anchor the count is Int.MAX_VALUE and positions wrap
 * round the list, so the pager scrolls on without an end.
 */
package com.bytedance.android.live.liveinteract.pk.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.api.data.PreviewUser
import com.bytedance.android.live.uikit.viewpager.AbsPagerAdapter
import com.meituan.robust.PatchProxy

class PkRandomPagerAdapter(context: Context, inflater: LayoutInflater) :
    AbsPagerAdapter(context, inflater) {
    val items: ArrayList<PreviewUser> = arrayListOf()

    /** The preview anchors to show in turn (none for null). */
    fun setData(users: List<PreviewUser>?) {
        items.clear()
        users?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13316)
        if (result.isSupported) {
            return result.result as Int
        }
        // One anchor gives a count of 1 and none gives 0, so neither case can scroll.
        return if (items.size > 1) Int.MAX_VALUE else items.size
    }

    override fun getPageView(i: Int, view: View?, parent: ViewGroup): View? {
        val result = PatchProxy.proxy(arrayOf(i, view, parent), this, changeQuickRedirect, false, 13318)
        if (result.isSupported) {
            return result.result as View?
        }

        val view = ((view as? PkRandomItemView) ?: PkRandomItemView(context)).apply {
            // The tag is what PkRandomPageTransformer compares with the current item. The modulo
            // maps any position to an anchor: for example, position 7 with 3 anchors shows the
            // anchor at index 1.
            tag = i
            val avatar =  items[kotlin.math.abs(i) % items.size].getAvatar()
            this.setImage(avatar)
        }

        return view
    }
    companion object {
        @kotlin.jvm.JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
