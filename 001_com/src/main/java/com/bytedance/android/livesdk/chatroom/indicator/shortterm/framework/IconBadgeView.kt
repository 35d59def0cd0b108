/*
 * Builds a 36 dp square badge icon: a rounded content container that fills the view, an optional
 * label pinned bottom-centre and an optional superscript pinned top-right. The label and
 * superscript start GONE and appear only when their properties are set to a non-null string.
 * getEntryAnimation first hides the parts by resetting scale and alpha, then returns an unstarted
 * AnimatorSet that grows the content and afterwards fades in the two texts. Callers reach the view
 * through BadgeViewContract.getView.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.core.utils.createScaleAnimator
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.live.core.utils.getDrawableCompat
import com.bytedance.android.live.core.utils.setLayoutGravity
import com.bytedance.android.live.core.utils.setLayoutHeight
import com.bytedance.android.live.core.utils.setLayoutWidth

open class IconBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BadgeViewContract {

    val labelView = TextView(context)
    val superscriptView = TextView(context)
    val contentContainer = RoundedFrameLayout(context)

    init {
        // Fixed 36×36 dp size; the children size themselves against it.
        layoutParams = ViewGroup.LayoutParams(dpToPxInt(36), dpToPxInt(36))
        addView(contentContainer)
        contentContainer.setLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        contentContainer.setLayoutHeight(ViewGroup.LayoutParams.MATCH_PARENT)

        addView(labelView)
        // The label is 30×10 dp, centred at the bottom and overlapping the content, with 8 dp text
        // and no font padding so it fits that height.
        labelView.setLayoutWidth(dpToPxInt(30))
        labelView.setLayoutHeight(dpToPxInt(10))
        labelView.setLayoutGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        labelView.gravity = Gravity.CENTER
        labelView.background = context.getDrawableCompat(R.drawable.bg_indicator_label_container)
        labelView.setTextColor(Color.WHITE)
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8f)
        labelView.includeFontPadding = false
        labelView.visibility = View.GONE
        addView(superscriptView)
        superscriptView.setLayoutWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        superscriptView.setLayoutHeight(dpToPxInt(12))
        // A minimum width of 12 dp keeps a one-character superscript as wide as it is tall, and
        // WRAP_CONTENT lets longer text grow it sideways with 2 dp side padding.
        superscriptView.minWidth = dpToPxInt(12)
        superscriptView.setPadding(
            dpToPxInt(2),
            0,
            dpToPxInt(2),
            0
        )
        superscriptView.setLayoutGravity(Gravity.TOP or Gravity.RIGHT)
        superscriptView.gravity = Gravity.CENTER
        superscriptView.background =
            context.getDrawableCompat(R.drawable.bg_indicator_superscript_container)
        superscriptView.setTextColor(Color.parseColor("#FE2C55"))
        superscriptView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        superscriptView.includeFontPadding = false
        superscriptView.visibility = View.GONE

    }

    override fun getView(): View {
        return this
    }

    /**
     * Side effect: calling this zeroes the container scale and the text alphas at once, so the
     * badge looks empty until the returned animator is started. Timing after start: a 1300 ms set
     * delay, then the scale runs from 1300 to 1550 ms, then both fades wait their own 400 ms and
     * run from 1950 to 2150 ms.
     */
    override fun getEntryAnimation(): Animator {
        contentContainer.scaleX = 0.0f
        contentContainer.scaleY = 0.0f
        labelView.alpha = 0.0f
        superscriptView.alpha = 0.0f

        return AnimatorSet().apply {
            startDelay = 1300
            // play(a).with(b).after(c) starts the label and superscript fades together, only after
            // the scale animator ends.
            play(
                ObjectAnimator.ofFloat(labelView, "alpha", 1f).apply {
                    duration = 200L
                    startDelay = 400L
                    interpolator = DecelerateInterpolator()
                }
            ).with(
                ObjectAnimator.ofFloat(superscriptView, "alpha", 1f).apply {
                    duration = 200L
                    startDelay = 400L
                    interpolator = DecelerateInterpolator()
                }
            ).after(
                createScaleAnimator(contentContainer, 1f).apply {
                    duration = 250L
                    interpolator = DecelerateInterpolator()
                }
            )
        }
    }


    /**
     * null hides the label; any non-null value, including an empty string, shows it with that
     * text.
     */
    var label: String? = null
        set(value) {
            field = value
            if (field == null) {
                labelView.visibility = View.GONE
            } else {
                labelView.text = field
                labelView.visibility = View.VISIBLE
            }
        }

    /**
     * Same rule as label: null hides the superscript, and any string shows it.
     */
    var superscript: String? = null
        set(value) {
            field = value
            if (field == null) {
                superscriptView.visibility = View.GONE
            } else {
                superscriptView.text = field
                superscriptView.visibility = View.VISIBLE
            }
        }
}
