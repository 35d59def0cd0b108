package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.view.View

/**
 * One step of the short-term indicator bar's queue (AbsShortTermIndicatorWidget.planQueue): the
 * widget runs one plan at a time and starts the next when it finishes.
 */
sealed class ShortTermPlan {
    /** Waits until at least minGapMs have passed since the last IdlePlan. */
    class ThrottlePlan(@JvmField val minGapMs: Long) : ShortTermPlan()

    /** Waits the given time. */
    class PausePlan(delay: Long) : ShortTermPlan() {
        @JvmField
        val milliseconds: Long = delay
    }

    /** Marks the moment the bar went idle (ThrottlePlan counts from it). */
    object IdlePlan : ShortTermPlan()

    /** A plan built only when it reaches the head of the queue. */
    class LazyPlan(@JvmField val initializer: () -> ShortTermPlan) : ShortTermPlan()

    /** Runs its plans together and finishes when all have finished. */
    class ParallelPlan(@JvmField val plans: List<ShortTermPlan>) : ShortTermPlan()

    /** Hands an event to the indicator manager's listeners. */
    class NotifyPlan(@JvmField val event: ShortTermEvent) : ShortTermPlan()

    /** Lays the bar out with exactly these icons, in this order. */
    class PlacePlan(@JvmField val icons: List<ShortTermIcon>) : ShortTermPlan()

    /** Slides these icons sideways by offset pixels. */
    class ShiftPlan(@JvmField val icons: List<ShortTermIcon>, offset: Int) : ShortTermPlan() {
        @JvmField
        val offset: Float = offset.toFloat()
    }

    /** Keeps the bar's width while an icon moves out, by a right margin on its rightmost view. */
    class PreserveWidthPlan(@JvmField val rightmostView: View, @JvmField val width: Int) : ShortTermPlan()

    /** A plan that only a particular bar knows how to run (its handlePlan). */
    abstract class CustomPlan : ShortTermPlan()

    /** Scrolls the bar; the portrait bar scrolls to dx, the landscape one by dx. */
    class ScrollPlan(@JvmField val dx: Int) : CustomPlan()
}
