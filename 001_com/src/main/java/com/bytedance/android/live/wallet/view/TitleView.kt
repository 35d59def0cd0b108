/*
 * Builds a reusable header bar. At construction it inflates a common header layout into this
 * FrameLayout, keeps its title, subtitle and left-icon views, and makes the icon finish the
 * hosting Activity. Callers can then set the title text, replace the icon's click handling, or
 * work with the public subtitle view directly. initViews must run before initListeners, because
 * the listener is attached to the icon found during inflation.
 */
package com.bytedance.android.live.wallet.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.wallet.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var contentView: View? = null
    private var titleView: TextView? = null
    @JvmField
    var subtitleView: TextView? = null
    private var leftIcon: ImageView? = null

    init {
        initViews()
        initListeners()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16713).isSupported) {
            return
        }
        // Inflating with this as the parent attaches the layout's views to this view, so they can
        // be looked up right away.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_header, this)
        // During construction the view has no parent yet, so rootView is this view itself, and the
        // lookups search the freshly inflated layout.
        val rootView = rootView
        titleView = rootView?.findViewById(R.id.tv_title)
        leftIcon = rootView?.findViewById(R.id.iv_left)
        subtitleView = rootView?.findViewById(R.id.tv_subtitle)
    }

    private fun initListeners() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 16716).isSupported) {
            return
        }
        // Only an Activity context gets the default close behaviour. With any other context the
        // icon has no listener until setIvLeftListener is called.
        if (context is Activity) {
            leftIcon?.setOnClickListener {
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 16709).isSupported) {
                    return@setOnClickListener
                }
                (context as Activity).finish()
            }
        }
    }

    /**
     * A view keeps one click listener, so this replaces the default finish-on-click behaviour.
     */
    fun setIvLeftListener(listener: View.OnClickListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 16715).isSupported) {
            return
        }
        leftIcon?.setOnClickListener(listener)
    }

    fun setTitle(title: String) {
        if (PatchProxy.proxy(arrayOf<Any>(title), this, changeQuickRedirect, false, 16711).isSupported) {
            return
        }
        titleView?.text = title
    }
}
