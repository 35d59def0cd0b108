/*
 * Lays out and scrolls short-term indicator icons inside a scroll view. When the icon list changes
 * in landscape, it queues a placement plan with the icons reversed on the inherited planQueue,
 * followed by a scroll plan. computeRects supplies icon positions and executePlan carries out
 * scroll plans. A touch listener reports a draw event when a drag raises the scroll position by
 * more than 5 dp.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.ScrollView
import com.bytedance.android.live.core.utils.dpToPxInt
import com.bytedance.android.livesdk.arch.mvvm.ValueConsumer
import com.bytedance.android.livesdk.utils.DensityUtils

internal class LandscapeShortTermIndicatorWidget : AbsShortTermIndicatorWidget(),
    ValueConsumer<List<ShortTermIcon>> {

    private lateinit var scrollView: ScrollView

    override val debugTag: String
        get() = "LandSTIW@" + hashCode()

    /**
     * Builds one Rect per view, in order, attaching any view not yet in contentView. In landscape
     * the icons stack vertically, otherwise horizontally, with iconSpacing between them. With
     * heights 40 and 30 and spacing 10 in landscape, the rects span y 0–40 and 50–80.
     */
    override fun computeRects(views: List<View>): List<Rect> {
        var position = 0
        val rects = ArrayList<Rect>(views.size)
        views.forEach {
            if (it.parent != contentView) {
                attachView(it)
            }
            val rect = if (!isScreenPortrait()) {
                Rect(0, position, it.measuredWidth, position + it.measuredHeight).also { _ ->
                    position += it.measuredHeight + iconSpacing
                }
            } else {
                Rect(position, 0, position + it.measuredWidth, it.measuredHeight).also { _ ->
                    position += it.measuredWidth + iconSpacing
                }
            }
            rects.add(rect)
        }
        return rects
    }

    override fun executePlan(plan: ShortTermPlan, finish: () -> Unit) {
        when (plan) {
            is ShortTermPlan.ScrollPlan -> {
                // Scrolls vertically by plan.dx and calls finish at once, without waiting for the
                // smooth scroll to end. Other plan kinds do nothing here.
                scrollView.let {
                    it.smoothScrollBy(0, plan.dx)
                    finish()
                }
            }
            else -> {}
        }
    }

    override fun onStateChanged(oldState: List<ShortTermIcon>, newState: List<ShortTermIcon>) {
        // Portrait screens queue nothing. The scroll amount is 40 dp per icon, so three icons
        // scroll 120 dp.
        if (!isScreenPortrait()) {
            planQueue.add(ShortTermPlan.PlacePlan(newState.reversed()))
            planQueue.add(ShortTermPlan.ScrollPlan(newState.size * 40.dpToPxInt()))
        }
    }

    // raw layout resource id
    override fun getLayoutId(): Int = 2131693448

    override fun onInit(vararg args: Any?) {
        super.onInit(*args)
        iconSpacing = DensityUtils.dpToPx(context, 10f).toInt()
        // raw id of the indicator's scroll view
        scrollView = containerView.findViewById<ScrollView>(2131174227)!!
        var startScrollY = 0
        val threshold = DensityUtils.dpToPx(context, 5f)
        // Records scrollY on press and compares it on release. Every branch returns false, so the
        // scroll view still handles the touch itself.
        scrollView.setOnTouchListener { v, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startScrollY = scrollView.scrollY
                    false
                }
                MotionEvent.ACTION_UP -> {
                    if (scrollView.scrollY - startScrollY > threshold) {
                        ShortTermIconHelper.registerDrawEvent()
                    }
                    false
                }
                else -> {
                    false
                }
            }
        }
    }
}
