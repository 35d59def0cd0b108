/*
 * Shows a count label that floats up from a touch point. The label starts hidden. When the
 * animator set starts, onStart makes it visible, shrinks it and centres it around touchPoint.
 * Parallel animators then pop its scale, lift it and fade it out, and onEnd hides it and clears
 * touchPoint. The font is loaded once in init, and a failure is only logged.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.digg.view

import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.animation.PathInterpolatorCompat
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.core.utils.dpToPx
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.utils.AnimatorSetBuilderFactory
import kotlin.random.Random

class DiggTabCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Shared by every instance because it lives in the companion object; it is subtracted from
         * the layout width when the horizontal pivot and left edge are computed.
         */
        var xOffset = 0f
    }

    private val diggCountTextLayout =
        LayoutInflater.from(context).inflate(R.layout.ttlive_view_digg_count_text_layout,
            null)
    private val diggCountText = diggCountTextLayout.findViewById<TextView>(R.id.tv_digg_count)
    private val diggCountPrefix =
        diggCountTextLayout.findViewById<TextView>(R.id.tv_digg_count_prefix)
    private var touchPoint: PointF? = null

    init {
        // Kept invisible until onStart sets alpha to 1, so the label is never seen outside the
        // animation.
        diggCountTextLayout.alpha = 0f

        addView(diggCountTextLayout, LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT)
        )
        try {
            val layoutFont = Typeface.createFromAsset(context.assets, "font/ttlive_base_gift_combo_font.ttf")

            diggCountText.typeface = layoutFont
            diggCountPrefix.typeface = layoutFont
        } catch (e: Exception) {
            LiveLogger.error("DiggTabCountView", "load font asset exception: ${e.message}")
        }
    }


    private val marginSmall = dpToPx(16)
    private val marginLarge = dpToPx(42)
    private val steps = hashSetOf<Int>()

    private val animatorHolder = AnimatorSetBuilderFactory.generate {
        onStart = {
            touchPoint?.let {
                diggCountTextLayout.apply {
                    alpha = 1f
                    scaleX = 0.4f
                    scaleY = 0.4f

                    // Example: width 100 and xOffset 20 give pivotX 40 and x = touch x − 40.
                    pivotX = (width - xOffset) / 2
                    pivotY = height / 2f

                    x = it.x - (width - xOffset) / 2f
                    // Places the label's centre marginLarge / 2 + marginSmall above the touch y.
                    y = it.y - height / 2 - marginLarge / 2f - marginSmall
                }
            }
        }

        // Clearing touchPoint means a later start skips positioning unless a new point is set.
        onEnd = {
            diggCountTextLayout.alpha = 0f
            touchPoint = null
        }

        // Scale pop, upward float and fade-out run in parallel
        together {
            sequentially {
                addAnimator {
                    views = listOf(diggCountTextLayout)

                    duration = 150

                    animateScale(0.4f, 1.5f)
                }

                addAnimator {
                    views = listOf(diggCountTextLayout)

                    duration = 200

                    interpolator = PathInterpolatorCompat.create(0.66f, 0f, 0.34f, 1f)

                    animateScale(1.5f, 0.8f)
                }
            }

            addAnimator {
                views = listOf(diggCountTextLayout)

                duration = 200

                startDelay = 150

                interpolator = PathInterpolatorCompat.create(0.66f, 0f, 0.34f, 1f)

                // Uses the same base y as onStart minus the animated value, so the label rises by
                // up to 15dp from where onStart put it; a null touchPoint leaves y unchanged.
                animateValue(0f, dpToPx(15), evaluator = null) { view: View?, value: Float ->
                    if (view == null) return@animateValue
                    touchPoint?.let {
                        view.y = it.y - view.height / 2 - marginLarge / 2f - marginSmall - value
                    }
                }
            }

            addAnimator {
                views = listOf(diggCountTextLayout)

                duration = 50

                // The fade runs from 300 to 350 ms, ending together with the scale sequence (150 +
                // 200) and the float (150 delay + 200).
                startDelay = 300

                animateProperty(View.ALPHA, 1f, 0f)
            }
        }
    }

    fun generateSteps(start: Int, end: Int) {
        steps.clear()
        var num = start
        // Gaps are 2 or 3 because nextInt excludes its upper bound; start 0 and end 7 could give
        // 0, 2, 5. The set stays empty when start >= end.
        while (num < end) {
            steps.add(num)
            num += Random.nextInt(2, 4)
        }
    }

    /**
     * Wraps the start call in a Runnable so it can be posted to run later.
     */
    class AnimationStarter(private val view: DiggTabCountView) : Runnable {
        override fun run() {
            view.animatorHolder.start()
        }
    }
}
