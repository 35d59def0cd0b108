/*
 * Shows one dislike option as an icon beside a bold title, both taken from resource ids. All three
 * constructors inflate the row's layout, apply 14dp side and 16dp top and bottom padding, center
 * children vertically and find the title and icon views. bindOption then fills those views from an
 * OptionDescVO.
 */
package com.bytedance.android.livesdk.dislike.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OptionDescItemLayout : LinearLayout {
    private var titleView: TextView? = null
    /**
     * Looked up by the same id as the avatar in the contact row, but inside this row's own
     * inflated layout.
     */
    private var iconView: ImageView? = null

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), 2131693337, this)
        val padding16 = UIUtils.dip2Px(getContext(), 16f).toInt()
        val padding14 = UIUtils.dip2Px(getContext(), 14f).toInt()
        setPadding(padding14, padding16, padding14, padding16)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(2131166504)
        if (titleView != null && titleView!!.paint != null) {
            titleView!!.paint.isFakeBoldText = true
        }
        iconView = findViewById(2131167533)
    }

    /**
     * Identical setup to the one-argument constructor, so a change to padding or view lookup has
     * to be made in all three.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), 2131693337, this)
        val padding16 = UIUtils.dip2Px(getContext(), 16f).toInt()
        val padding14 = UIUtils.dip2Px(getContext(), 14f).toInt()
        setPadding(padding14, padding16, padding14, padding16)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(2131166504)
        if (titleView != null && titleView!!.paint != null) {
            titleView!!.paint.isFakeBoldText = true
        }
        iconView = findViewById(2131167533)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), 2131693337, this)
        val padding16 = UIUtils.dip2Px(getContext(), 16f).toInt()
        val padding14 = UIUtils.dip2Px(getContext(), 14f).toInt()
        setPadding(padding14, padding16, padding14, padding16)
        gravity = Gravity.CENTER_VERTICAL
        titleView = findViewById(2131166504)
        if (titleView != null && titleView!!.paint != null) {
            titleView!!.paint.isFakeBoldText = true
        }
        iconView = findViewById(2131167533)
    }

    /**
     * Both ids go straight to the view's resources, so each must name an existing drawable and
     * string. getText keeps any styling in the string, unlike getString, and an unknown text id
     * makes it throw Resources.NotFoundException.
     */
    fun bindOption(vo: OptionDescVO) {
        if (PatchProxy.proxy(arrayOf<Any?>(vo), this, quickRedirect, false, 27153).isSupported) {
            return
        }
        iconView?.setImageResource(vo.imageResId)
        titleView?.text = context.resources.getText(vo.textResId)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
