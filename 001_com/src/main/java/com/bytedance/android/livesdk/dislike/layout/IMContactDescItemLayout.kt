/*
 * Shows one share contact as an avatar beside a bold title line. Each of the three constructors
 * repeats the same setup: inflate the row's layout into this view, apply 14dp side and 16dp top
 * and bottom padding, center children vertically, and look up the title and avatar views.
 * bindContact then fills those views from a UserModel.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.base.model.user.UserModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class IMContactDescItemLayout : LinearLayout {
    private var titleView: TextView? = null
    private var avatarView: HSImageView? = null

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), 2131693336, this)
        // dip2Px turns density-independent pixels into screen pixels; at a density of 2.0, 16dp
        // becomes 32px and 14dp becomes 28px after toInt truncates.
        val padding16 = UIUtils.dip2Px(getContext(), 16f).toInt()
        val padding14 = UIUtils.dip2Px(getContext(), 14f).toInt()
        setPadding(padding14, padding16, padding14, padding16)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(2131166504)
        // Bold is faked on the title's paint instead of through a typeface, and is skipped when
        // the title view is absent.
        if (titleView != null && titleView!!.paint != null) {
            titleView!!.paint.isFakeBoldText = true
        }
        avatarView = findViewById(2131167533)
    }

    /**
     * Same setup as the one-argument constructor, with attrs passed on to LinearLayout.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), 2131693336, this)
        val padding16 = UIUtils.dip2Px(getContext(), 16f).toInt()
        val padding14 = UIUtils.dip2Px(getContext(), 14f).toInt()
        setPadding(padding14, padding16, padding14, padding16)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(2131166504)
        if (titleView != null && titleView!!.paint != null) {
            titleView!!.paint.isFakeBoldText = true
        }
        avatarView = findViewById(2131167533)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), 2131693336, this)
        val padding16 = UIUtils.dip2Px(getContext(), 16f).toInt()
        val padding14 = UIUtils.dip2Px(getContext(), 14f).toInt()
        setPadding(padding14, padding16, padding14, padding16)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(2131166504)
        if (titleView != null && titleView!!.paint != null) {
            titleView!!.paint.isFakeBoldText = true
        }
        avatarView = findViewById(2131167533)
    }

    /**
     * The avatar goes through ImageLoader with the possibly null avatarView. The title becomes the
     * text of a string resource, then a colon and space, then the contact's name. The title is
     * left untouched when its view is missing.
     */
    fun bindContact(contact: UserModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(contact), this, quickRedirect, false, 27142).isSupported) {
            return
        }
        ImageLoader.loadImage(avatarView, contact.avatar)
        titleView?.let {
            val sb = StringBuilder().apply {
                append(context?.resources?.getString(2131570120))
                append(": ").append(contact.name)
            }
            it.text = sb.toString()
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
