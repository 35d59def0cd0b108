/*
 * Wraps an IMContactDescItemLayout in a clickable frame and forwards each click to whichever share
 * action the latest bindItem installed.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import com.bytedance.android.livesdk.dislike.ContactDislikeOption
import com.bytedance.android.livesdk.dislike.actions.BaseAction
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IMContactItemLayout(context: Context) : FrameLayout(context) {
    private var descLayout: IMContactDescItemLayout
    @JvmField
    var action: BaseAction? = null

    init {
        View.inflate(getContext(), 2131693335, this)
        descLayout = findViewById(2131167346)
        // The listener reads action at click time, so rebinding changes what a click does without
        // a new listener. Before any bind, action is null and clicks do nothing.
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, clickQuickRedirect, false, 27144).isSupported) {
                    return
                }
                action?.handleClick(view)
            }
        })
    }

    fun bindItem(item: ContactDislikeOption) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, quickRedirect, false, 27147).isSupported) {
            return
        }
        // The cast requires item.imShareAction to be a BaseAction. Any other type throws
        // ClassCastException here, before the contact is shown.
        action = item.imShareAction as BaseAction
        descLayout.bindContact(item.contact)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        // Patch redirect used by the click listener
        @JvmField
        var clickQuickRedirect: ChangeQuickRedirect? = null
    }
}
