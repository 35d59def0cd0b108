/*
 * Footer view that shows a two-colour ball animation and a text line while a KTV song list
 * refreshes or loads more. It listens to swipe state changes from a KtvSwipeRefreshLayout: a
 * refresh start shows the ball and the text, and either kind of completion hides both. The view
 * keeps no references to its children and looks each one up by id on every call, so a child
 * missing from the layout is quietly skipped. Each public method first lets a patch proxy take
 * over and returns early if it does.
 */
package com.bytedance.android.live.broadcast.draw

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class KtvPullLoadingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KtvSwipeRefreshLayout.SwipeStateChangeListener {
    /**
     * Inflates the footer layout into this view. The search Lottie animation is hidden here, and
     * no method in this class shows it again.
     */
    init {
        View.inflate(context, com.bytedance.android.livesdk.R.layout.ttlive_broadcast_ktv_song_item_loading_footer, this)
        findViewById<DoubleColorBallAnimationView>(com.bytedance.android.livesdk.R.id.dou_loading)?.visibility = View.VISIBLE
        findViewById<LottieAnimationView>(com.bytedance.android.livesdk.R.id.search_loading)?.visibility = View.GONE
    }

    fun showLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1964).isSupported) return

        findViewById<DoubleColorBallAnimationView>(com.bytedance.android.livesdk.R.id.dou_loading)?.visibility = View.VISIBLE
        findViewById<TextView>(com.bytedance.android.livesdk.R.id.loading_text)?.visibility = View.VISIBLE
    }

    fun hideLoading() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1962).isSupported) return
        findViewById<DoubleColorBallAnimationView>(com.bytedance.android.livesdk.R.id.dou_loading)?.visibility = View.GONE
        findViewById<TextView>(com.bytedance.android.livesdk.R.id.loading_text)?.visibility = View.GONE
    }

    /**
     * Only this view's own visibility is set, and that goes through the setVisibility override
     * below. So the text becomes visible too, and the ball is forced visible again even after
     * hideLoading set it to GONE.
     */
    fun show() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1972).isSupported) return
        this.visibility = View.VISIBLE
    }

    override fun onRefreshComplete() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1969).isSupported) return

        hideLoading()
    }

    /**
     * A finished load-more ends in the same hidden state as a finished refresh; no separate state
     * is kept.
     */
    override fun onLoadComplete() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1968).isSupported) return

        hideLoading()
    }

    override fun onRefreshStart() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 1966).isSupported) return

        showLoading()
    }

    /**
     * Changes only the label. Its visibility is left as it is, so text set while loading is hidden
     * stays hidden until showLoading or setVisibility runs.
     */
    fun setText(text: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeRedirect, false, 1971).isSupported) return

        findViewById<TextView>(com.bytedance.android.livesdk.R.id.loading_text)?.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeRedirect, false, 1965).isSupported) return

        findViewById<TextView>(com.bytedance.android.livesdk.R.id.loading_text)?.setTextColor(color)
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(visibility), this, changeRedirect, false, 1970).isSupported) return

        // super runs first so the container itself takes the requested visibility; only then are
        // the two children adjusted.
        super.setVisibility(visibility)
        // The ball animation stays visible; only the text follows the requested visibility.
        findViewById<DoubleColorBallAnimationView>(com.bytedance.android.livesdk.R.id.dou_loading)?.visibility = View.VISIBLE
        findViewById<TextView>(com.bytedance.android.livesdk.R.id.loading_text)?.visibility = visibility
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
