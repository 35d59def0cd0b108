/*
 * Title bar for PK that inflates a horizontal row holding a state icon, a gradient title and a
 * time text, and switches modes by toggling those three views. setGamePKState, setPenalState and
 * setPkState each set icon and title visibility first. They then fill the time text through
 * showDurationText or showTime. showPkTitle shows icon and title and hides the time. No state is
 * kept beyond the view cache, so the last call decides what is visible.
 */
package com.bytedance.android.live.liveinteract.widget.widget

import com.bytedance.android.livesdk.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.utils.TimeUtils
import com.bytedance.android.livesdk.widget.GradientTextView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * PK 标题栏：状态图标、标题与时间
 */
class PkTitleLayout : LinearLayout {

    /**
     * Read by every PatchProxy.proxy call here; each method passes its own number and returns
     * early when the result reports isSupported.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var viewCache: HashMap<Int, View?>? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Same caching as in the result layout: hits return the stored view, and a null lookup is
     * stored but searched again next time.
     */
    private fun findView(id: Int): View? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(id), this, changeQuickRedirect, false, 14288)
        if (result.isSupported) {
            return result.result as View?
        }
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!![id] ?: findViewById<View>(id).apply { viewCache!![id] = this }
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14285).isSupported) return

        // The layout is inflated into this view first, so the title view exists when the gradient
        // is applied just below.
        LayoutInflater.from(context)
            .inflate(R.layout.ttlive_live_pk_title_layout, this, true)
        orientation = HORIZONTAL
        (findView(R.id.tv_pk_title) as GradientTextView)
            .textGradient(
                true, Color.parseColor("#ffca69e1"),
                Color.parseColor("#ff7851ff")
            )
    }

    /**
     * Shows icon and title with the PK drawable and string, and hides the time. It turns the
     * gradient back on and reapplies its colors because setPenalState switches the gradient off.
     */
    fun showPkTitle() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14286).isSupported) return

        UIUtils.setViewVisibility(findView(R.id.ttlive_iv_pk_state) as ImageView?, View.VISIBLE)
        UIUtils.setViewVisibility(findView(R.id.tv_pk_title) as GradientTextView?, View.VISIBLE)
        UIUtils.setViewVisibility(findView(R.id.tv_time) as TextView?, View.GONE)
        (findView(R.id.ttlive_iv_pk_state) as ImageView).setImageResource(R.drawable.ttlive_pk)
        (findView(R.id.tv_pk_title) as GradientTextView).setGradient(true)
        (findView(R.id.tv_pk_title) as GradientTextView)
            .setText(ResourceUtils.getAppString(R.string.pm_pk))
        (findView(R.id.tv_pk_title) as GradientTextView)
            .textGradient(
                true, Color.parseColor("#ffca69e1"), Color.parseColor("#ff7851ff")
            )
    }

    // 显示时间
    fun showTime(duration: Long) {
        // Only the time view is touched, so callers must set the icon and title visibility
        // themselves. The duration is formatted by TimeUtils.formatDuration.
        if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 14284).isSupported) return

        UIUtils.setViewVisibility(findView(R.id.tv_time) as TextView?, View.VISIBLE)
        (findView(R.id.tv_time) as TextView).text =
            TimeUtils.formatDuration(duration)
    }

    /**
     * Sets text only, without changing visibility. The duration is inserted as a raw argument of
     * the guide string, not formatted like showTime, so a duration of 5 appears as 5 in that
     * string.
     */
    fun showDurationText(duration: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(duration),
                this,
                changeQuickRedirect,
                false,
                14290
            ).isSupported
        ) return

        (findView(R.id.tv_time) as TextView).text =
            ResourceUtils.getAppStringWithArgs(R.string.pm_game_pk_guide, duration)
    }

    /**
     * Game PK mode hides icon and title, leaving only the time view, which shows the guide text.
     */
    fun setGamePKState(duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 14291).isSupported) return

        UIUtils.setViewVisibility(findView(R.id.ttlive_iv_pk_state) as ImageView?, View.GONE)
        UIUtils.setViewVisibility(findView(R.id.tv_pk_title) as GradientTextView?, View.GONE)
        UIUtils.setViewVisibility(findView(R.id.tv_time) as TextView?, View.VISIBLE)
        showDurationText(duration)
    }

    /**
     * Preparation mode: the icon is hidden and the title shows the prepare string in plain color,
     * with the gradient off, next to the formatted time.
     */
    fun setPenalState(duration: Long) {
        if (PatchProxy.proxy(
                arrayOf<Any>(duration),
                this,
                changeQuickRedirect,
                false,
                14289
            ).isSupported
        ) return

        UIUtils.setViewVisibility(findView(R.id.ttlive_iv_pk_state) as ImageView?, View.GONE)
        UIUtils.setViewVisibility(findView(R.id.tv_pk_title) as GradientTextView?, View.VISIBLE)
        (findView(R.id.tv_pk_title) as GradientTextView).setGradient(false)
        (findView(R.id.tv_pk_title) as GradientTextView)
            .setText(ResourceUtils.getAppString(R.string.pm_link_prepare))
        showTime(duration)
    }

    /**
     * Ongoing PK mode shows the continue icon, hides the title, and shows the formatted time.
     */
    fun setPkState(duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(duration), this, changeQuickRedirect, false, 14287).isSupported) return

        UIUtils.setViewVisibility(findView(R.id.ttlive_iv_pk_state) as ImageView?, View.VISIBLE)
        UIUtils.setViewVisibility(findView(R.id.tv_pk_title) as GradientTextView?, View.GONE)
        (findView(R.id.ttlive_iv_pk_state) as ImageView).setImageResource(R.drawable.ttlive_icon_pk_continue)
        showTime(duration)
    }
}
