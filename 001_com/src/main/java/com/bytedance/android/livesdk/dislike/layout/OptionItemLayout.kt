/*
 * Wraps an OptionDescItemLayout in a clickable frame. bindItem takes the option's action and
 * display data from a DislikeOptionItem, and each click goes to the action bound at that moment.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.bytedance.android.livesdk.dislike.DislikeOptionItem
import com.bytedance.android.livesdk.dislike.actions.BaseAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OptionItemLayout(context: Context) : FrameLayout(context) {
    private var descLayout: OptionDescItemLayout
    @JvmField
    var action: BaseAction? = null

    init {
        View.inflate(getContext(), 2131693338, this)
        // The inner row is found by the same id the contact row uses, within this frame's own
        // inflated layout, and is kept for every later bind.
        descLayout = findViewById(2131167346)
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, clickQuickRedirect, false, 27148).isSupported) {
                    return
                }
                action?.handleClick(view)
            }
        })
    }

    fun bindItem(item: DislikeOptionItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, quickRedirect, false, 27151).isSupported) {
            return
        }
        // Overwrites any earlier action, so after a rebind, clicks reach only the latest item's
        // action.
        action = item.optionAction
        descLayout.bindOption(item.vo)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        // Patch redirect used by the click listener
        @JvmField
        var clickQuickRedirect: ChangeQuickRedirect? = null
    }
}
