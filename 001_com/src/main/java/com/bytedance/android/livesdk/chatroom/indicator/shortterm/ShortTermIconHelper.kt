/*
 * Works out where a short-term icon ends up on screen and sends its analytics logs.
 * getIconPosition merges three sources into one Single: a timeout timer, this icon's
 * InsertionStartedEvent, which gives its final rectangle, and this icon's AddedEvent, which gives
 * the fallback. The private mapper and filter classes turn each event stream into Rects. The
 * report methods send "icon_draw", "icon_show" and "icon_click" through EventTracker, each with
 * the Room and ReportBuilder classes.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm

import android.graphics.Rect
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit

object ShortTermIconHelper {

    /**
     * 等待icon位置的最长时间，超时后使用默认位置
     */
    private const val ICON_MAX_VISIBLE_TIME_WINDOW = 10 * 1000

    /**
     * Shared fallback rectangle, all zeros, used when no real position is known; one instance is
     * returned to every caller that gets the fallback.
     */
    @JvmField
    val defaultPosition = Rect(0, 0, 0, 0)

    /**
     * Emits exactly one Rect from whichever merged source fires first. For example, with the
     * 10,000 ms default and no matching event, the timer fires after 10 s and the caller gets
     * defaultPosition.
     */
    @JvmStatic
    @JvmOverloads
    fun getIconPosition(
        indicatorController: IndicatorController?,
        icon: ShortTermIcon?,
        defaultPosition: Rect = ShortTermIconHelper.defaultPosition,
        maxVisibleTimeMs: Long = ICON_MAX_VISIBLE_TIME_WINDOW.toLong()
    ): Single<Rect> {
        // Without a controller or icon there are no events to wait for, so the fallback is
        // returned at once.
        if (indicatorController == null || icon == null) {
            return Single.just(defaultPosition)
        }

        // first(defaultPosition) keeps only the first emission and then unsubscribes the rest; if
        // the merged stream completes empty, the fallback is emitted instead.
        return Observable.merge(
            Observable.timer(maxVisibleTimeMs, TimeUnit.MILLISECONDS)
                .map(TimerRectMapper(defaultPosition))
                .observeOn(AndroidSchedulers.mainThread()),
            indicatorController.getEvents().filter(
                ShowIconFilter(
                    icon
                )
            ).map(ShownRectExtractor.instance),
            indicatorController.getEvents().filter(
                HideIconFilter(
                    icon
                )
            ).map(DefaultRectMapper(defaultPosition))
        ).first(defaultPosition)
    }

    /**
     * Sends the draw log with no parameters.
     */
    @JvmStatic
    fun registerDrawEvent() {
        EventTracker.getInstance().sendLog(
            "icon_draw",
            Room::class.java, ReportBuilder::class.java)
    }

    @JvmStatic
    fun reportIconShow(icon: ShortTermIcon, order: Int) = reportIcon("icon_show", icon, order)

    @JvmStatic
    fun reportIconClick(icon: ShortTermIcon, order: Int) {
        // A negative order marks a click that is not logged; reportIconShow has no such check.
        if (order < 0) {
            return
        }
        reportIcon("icon_click", icon, order)
    }

    private fun reportIcon(event: String, icon: ShortTermIcon, order: Int) {
        // Both values are sent as strings, so order 2 becomes "2" and icon_name is the icon's
        // typeId in text form.
        val params = mapOf(
            "icon_name" to "${icon.typeId}",
            "icon_order" to "${order}",
        )
        EventTracker.getInstance().sendLog(
            event,
            params,
            Room::class.java, ReportBuilder::class.java)
    }

    /**
     * Maps any matching AddedEvent to the fallback, so an icon that was added without an insertion
     * animation still settles the Single.
     */
    private class DefaultRectMapper(val defaultPosition: Rect) :
        Function<ShortTermEvent, Rect> {
        override fun apply(t: ShortTermEvent): Rect {
            return defaultPosition
        }

    }

    private class ShownRectExtractor private constructor() : Function<ShortTermEvent, Rect> {
        override fun apply(t: ShortTermEvent): Rect {
            // The cast holds only because ShowIconFilter runs before this map and lets through
            // only InsertionStartedEvent.
            return (t as ShortTermEvent.InsertionStartedEvent).finalPositionOnScreen
        }

        companion object {
            val instance = ShownRectExtractor()
        }
    }

    /**
     * Passes only InsertionStartedEvent instances for the given icon, compared with ==.
     */
    private class ShowIconFilter(val icon: ShortTermIcon) :
        Predicate<ShortTermEvent> {
        override fun test(t: ShortTermEvent): Boolean {
            return t.icon == icon && t is ShortTermEvent.InsertionStartedEvent
        }
    }

    /**
     * Passes only AddedEvent instances for the given icon; these resolve the position to the
     * fallback.
     */
    private class HideIconFilter(val icon: ShortTermIcon) :
        Predicate<ShortTermEvent> {
        override fun test(t: ShortTermEvent): Boolean {
            return t.icon == icon && t is ShortTermEvent.AddedEvent
        }
    }

    /**
     * Ignores the tick value and returns the fallback when the timeout expires.
     */
    private class TimerRectMapper(val defaultPosition: Rect) :
        Function<Long, Rect> {
        override fun apply(t: Long): Rect {
            return defaultPosition
        }

    }
}
