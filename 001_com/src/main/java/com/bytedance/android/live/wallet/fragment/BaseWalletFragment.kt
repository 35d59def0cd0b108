package com.bytedance.android.live.wallet.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.live.core.ui.BaseFragment
import com.bytedance.android.livesdk.R

/**
 * A wallet page: its content view, which the page builds (through [FragmentContentViewFactory]),
 * and over it an error view that a failed load shows; tapping the error view reloads the page.
 */
abstract class BaseWalletFragment : BaseFragment() {
    var contentView: View? = null
    var errorView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val content = FragmentContentViewFactory(this).createContentView(true, false, context)
        contentView = content
        root.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val error = TextView(context)
        error.id = R.id.ttlive_wallet_page_error
        error.gravity = Gravity.CENTER
        error.setText(R.string.ttlive_wallet_page_load_failed)
        error.visibility = View.GONE
        error.setOnClickListener(ReloadClickListener(this))
        root.addView(error, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        errorView = error
        return root
    }

    /** Shows or hides the error view over the content. */
    fun showError(shown: Boolean) {
        errorView?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /** The page's content: native or a web page, light or dark. */
    abstract fun buildContentView(isNative: Boolean, isLight: Boolean, context: Context?): View

    /** Loads the page again (the error view's tap). */
    abstract fun reload()
}
