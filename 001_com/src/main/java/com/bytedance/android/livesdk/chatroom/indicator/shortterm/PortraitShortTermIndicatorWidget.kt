/*
 * Shows short-term indicator icons in a horizontally scrolling row for portrait layout, and turns
 * each change of the icon list into queued plans that animate it. onStateChanged compares the old
 * and new lists. A single insertion, with the other icons kept in order, becomes notify, shift,
 * place and throttle plans; if the new icon lies outside the visible area, it first scrolls to
 * center the icon and scrolls back afterwards. A single icon moved forward becomes a parallel
 * shift, and any other change just places the new list. computeRects lays views out left to right,
 * and executePlan here acts on ScrollPlan by animating scrollX before calling finish.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.view.animation.PathInterpolatorCompat
import com.bytedance.android.live.core.utils.doOnEnd
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.arch.mvvm.ValueConsumer
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.utils.DensityUtils
import io.reactivex.disposables.Disposables
import kotlin.math.max
import kotlin.math.min

class PortraitShortTermIndicatorWidget : AbsShortTermIndicatorWidget(), ValueConsumer<List<ShortTermIcon>> {
    /**
     * Assigned in onInit, so it must run before any state change or plan reads the scroll view.
     */
    lateinit var scrollView: HorizontalScrollView

    override fun startShowAnimation(): Animator? {
        // The returned animator is already started, fading the content in over 300 ms, and no
        // animation happens when the setting is off.
        return if (LiveSettingKeys.LIVE_ENABLE_WIDGET_LOAD_OPTIMIZE_SHORTTOUCH.value) {
            ObjectAnimator.ofFloat(contentView, "alpha", 0f, 1f).setDuration(300).apply {
                start()
            }
        } else {
            null
        }
    }

    override fun getLayoutId(): Int = R.layout.live_bauw_indicator_portrait

    override fun onInit(vararg os: Any?) {
        super.onInit(*os)
        scrollView = containerView.findViewById<HorizontalScrollView>(R.id.scroll_view)!!
        // The 5 dp threshold in pixels: a touch sequence registers a draw event only when scrollX
        // grew by more than this between down and up, that is, the row was swiped toward its later
        // icons.
        val scrollDiff = DensityUtils.dip2Px(context, 5f)
        var downScrollX = 0
        scrollView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> downScrollX = scrollView.scrollX
                    MotionEvent.ACTION_UP -> if (scrollView.scrollX - downScrollX > scrollDiff) {
                        ShortTermIconHelper.registerDrawEvent()
                    }
                }
                // Returning false leaves the touch to the scroll view, so scrolling still works.
                return false
            }
        })
    }

    override fun onStateChanged(oldState: List<ShortTermIcon>, newState: List<ShortTermIcon>) {
        if (newState.size > oldState.size) {
            // Removes every new element equal to one in oldState. For old [A,B] and new [A,C,B],
            // diff is [C], newIndex 1, left [A] and right [B], and zip matches A=A and B=B.
            val diff = newState - oldState
            if (diff.size == 1) {
                val newIndex = newState.indexOf(diff.first())
                val newIcon = newState[newIndex]
                val left = newState.subList(0, newIndex)
                val right = newState.subList(newIndex + 1, newState.size)
                // Only a single insertion with all other icons keeping their order is animated
                if (oldState.zip(left + right).all { it.first == it.second }) {
                    val newIconView = newIcon.view
                    attachView(newIconView)
                    // The distance the icons right of the insertion shift; for width 40 and
                    // spacing 8 it is 48.
                    val viewSpacing = newIconView.measuredWidth + iconSpacing
                    val viewRects = computeRects(newState.map { it.view })
                    val newIconRect = viewRects[newIndex]
                    val newIconRectInScrollView = Rect(newIconRect)
                    // Turns content coordinates into coordinates within the visible scroll area.
                    newIconRectInScrollView.offset(-scrollView.scrollX, 0)
                    val displayRect = Rect(0, 0, scrollView.width, scrollView.height)
                    if (!displayRect.contains(newIconRectInScrollView)) {
                        // Scroll so that the new icon is centered, then scroll back afterwards
                        val idealScrollX = newIconRect.left - (displayRect.centerX() - newIconRect.width() / 2)
                        val oldScrollX = scrollView.scrollX
                        // Unknown until the first lazy plan runs, so fixedIdealScrollX reads it
                        // only when called, clamping the target into 0..maxScrollX.
                        var maxScrollX = Int.MAX_VALUE
                        val fixedIdealScrollX = {
                            min(max(idealScrollX, 0), maxScrollX)
                        }
                        planQueue.add(ShortTermPlan.LazyPlan {
                            // The scroll range once the row grows by viewSpacing; content 500,
                            // display 300 and spacing 48 give 248.
                            val newScrollWidth = contentLayout.width - displayRect.width() + viewSpacing
                            maxScrollX = max(newScrollWidth, 0)
                            val positionRect = IntArray(2)
                            scrollView.getLocationOnScreen(positionRect)
                            ShortTermPlan.PausePlan(0L)
                        })
                        planQueue.add(ShortTermPlan.LazyPlan {
                            val positionRect = IntArray(2)
                            scrollView.getLocationOnScreen(positionRect)
                            // The new icon's screen left after the scroll to the clamped target,
                            // which is why this plan is lazy and follows the one setting
                            // maxScrollX.
                            val fixedLeft = positionRect[0] + newIconRect.left - fixedIdealScrollX()
                            val fixedTop = positionRect[1]
                            ShortTermPlan.NotifyPlan(
                                    ShortTermEvent.InsertionStartedEvent(
                                            newIcon,
                                            Rect(fixedLeft, fixedTop, fixedLeft + newIconRect.width(), fixedTop + newIconRect.height())
                                    )
                            )
                        })
                        if (oldState.isNotEmpty()) {
                            planQueue.add(ShortTermPlan.PreserveWidthPlan(oldState.last().view, viewSpacing))
                        }
                        planQueue.add(ShortTermPlan.IdlePlan)
                        planQueue.add(ShortTermPlan.LazyPlan {
                            ShortTermPlan.ScrollPlan(fixedIdealScrollX())
                        })
                        // An extra 300 ms throttle precedes the shift only for icons with a
                        // positive blocking entry time.
                        if (newIcon.blockingEntryMs > 0L) {
                            planQueue.add(ShortTermPlan.ThrottlePlan(300L))
                        }
                        planQueue.add(ShortTermPlan.ShiftPlan(right, viewSpacing))
                        planQueue.add(ShortTermPlan.PlacePlan(newState))
                        planQueue.add(ShortTermPlan.ThrottlePlan(newIcon.blockingEntryMs))
                        planQueue.add(ShortTermPlan.PausePlan(delay = 500L))
                        // After a 500 ms pause, returns to the scroll position saved before the
                        // insertion.
                        planQueue.add(ShortTermPlan.ScrollPlan(oldScrollX))
                    } else {
                        planQueue.add(ShortTermPlan.LazyPlan {
                            val positionRect = IntArray(2)
                            scrollView.getLocationOnScreen(positionRect)
                            // The icon is already visible, so the current scrollX is used and no
                            // scroll is queued.
                            val fixedLeft = positionRect[0] + newIconRect.left - scrollView.scrollX
                            val fixedTop = positionRect[1]
                            ShortTermPlan.NotifyPlan(ShortTermEvent.InsertionStartedEvent(
                                    newIcon,
                                    Rect(fixedLeft, fixedTop, fixedLeft + newIconRect.width(), fixedTop + newIconRect.height())
                            ))
                        })
                        planQueue.add(ShortTermPlan.IdlePlan)
                        if (newIcon.blockingEntryMs > 0L) {
                            planQueue.add(ShortTermPlan.ThrottlePlan(300L))
                        }
                        planQueue.add(ShortTermPlan.ShiftPlan(right, viewSpacing))
                        planQueue.add(ShortTermPlan.PlacePlan(newState))
                        planQueue.add(ShortTermPlan.ThrottlePlan(newIcon.blockingEntryMs))
                    }
                    return
                }
            }
        } else if (newState.size == oldState.size && newState.size >= 2) {
            // Detect a single icon that moved forward while the others kept their order
            val changedIndex = oldState.zip(newState).indexOfFirst { it.first != it.second }
            if (changedIndex != -1) {
                val newIcon = newState[changedIndex]
                // Because the prefixes before changedIndex match, oldIndex is greater than
                // changedIndex whenever it is found.
                val oldIndex = oldState.indexOf(newIcon)
                if (oldIndex != -1) {
                    val oldIcon = oldState[oldIndex]
                    val newIconsRemoved = newState.filter { it != newIcon }
                    val oldIconsRemoved = oldState.filter { it != oldIcon }
                    // For old [A,B,C] and new [A,C,B]: changedIndex 1, newIcon C, oldIndex 2, both
                    // lists become [A,B] without C, so B shifts right by C's width plus spacing
                    // while C moves into place.
                    if (newIconsRemoved == oldIconsRemoved) {
                        val newRects = computeRects(newState.map { it.view })
                        val posDiff = newIcon.view.measuredWidth + iconSpacing
                        planQueue.add(
                                ShortTermPlan.ParallelPlan(
                                        listOf(
                                                ShortTermPlan.ShiftPlan(oldState.subList(changedIndex, oldIndex), posDiff),
                                                ShortTermPlan.LazyPlan {
                                                    // Lazy so the icon's x is read when the plan runs;
                                                    // the shift is its target left minus its current x.
                                                    ShortTermPlan.ShiftPlan(listOf(newIcon), (newRects[changedIndex].left - newIcon.view.x).toInt())
                                                }
                                        )
                                )
                        )
                        planQueue.add(ShortTermPlan.PlacePlan(newState))
                        return
                    }
                }
            }
        }
        // Removals, several insertions or reorders that don't fit the cases above are placed
        // directly without animation.
        planQueue.add(ShortTermPlan.PlacePlan(newState))
    }

    override val debugTag: String
        get() = "PortSTIW@${hashCode()}"

    /**
     * Views not yet in contentLayout are attached first; widths 40 and 60 with spacing 8 give
     * [0,40] and [48,108], all with top 0.
     */
    override fun computeRects(views: List<View>): List<Rect> {
        var lastRight = 0
        return mutableListOf<Rect>().apply {
            for (view in views) {
                if (view.parent != contentLayout) {
                    attachView(view)
                }
                add(Rect(lastRight, 0, lastRight + view.measuredWidth, view.measuredHeight))
                lastRight += view.measuredWidth + iconSpacing
            }
        }
    }

    override fun executePlan(plan: ShortTermPlan, finish: () -> Unit) {
        when (plan) {
            is ShortTermPlan.ScrollPlan -> {
                // With one value, the animator starts from the current scrollX and ends at plan.dx
                // as an absolute scroll position.
                val scrollAnim = ObjectAnimator.ofInt(scrollView, "scrollX", plan.dx)
                scrollAnim.duration = 500
                scrollAnim.interpolator = PathInterpolatorCompat.create(0.4f, 0.73f, 0.74f, 1f)
                scrollAnim.doOnEnd {
                    finish()
                }
                // Ties the animator to the widget's lifetime, so disposal cancels it.
                bindLifetime(Disposables.fromAction {
                    scrollAnim.cancel()
                })
                scrollAnim.start()
            }
            else -> {}
        }
    }
}
