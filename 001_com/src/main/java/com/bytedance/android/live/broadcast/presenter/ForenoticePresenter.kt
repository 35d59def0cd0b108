/*
 * Holds the form state for creating or editing a forenotice and saves it through
 * IBroadcastService. initData fills the fields from an existing ForenoticeInfo, or for a new one
 * turns the switch on and preselects the next time slot. submit builds a ForenoticeInfo from the
 * fields, sends it on the io scheduler and handles the result on the main thread. The requesting
 * flag blocks a second submit while one is pending; the success callback and ErrorConsumer both
 * clear it, and detachView cancels pending work and resets the form.
 */
package com.bytedance.android.live.broadcast.presenter

import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.broadcast.widget.ForenoticeTimeSelectWidget
import com.bytedance.ies.mvp.BasePresenter
import com.bytedance.ies.mvp.BaseView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ForenoticePresenter : BasePresenter<ForenoticePresenter.ForenoticeView>() {
    /**
     * Composite disposable for holding all of rx disposes
     */
    val disposables = CompositeDisposable()
    var streamId: String? = null
    var selected: Boolean = false
    var startTime: String? = null
    var endTime: String? = null
    /**
     * One entry per time column of the time select widget
     */
    val selectedIndexes = IntArray(ForenoticeTimeSelectWidget.TIME_COLUMNS.size)
    var forenoticeTitle: String? = null
    var selectedCount = 0
    var forenoticeContent: String? = null
    var allowComments: Boolean = false

    var allowGifts:Boolean = false
    var allowFollow:Boolean = false
    var notifyFans: Boolean = false
    var forenoticeModel: ForenoticeInfo? = null
    /**
     * Whether request flow is loading or not
     */
    var requesting: Boolean = false

    interface ForenoticeView : BaseView {
        fun onError(throwable: Throwable)
        fun onLoading()
        fun onLoaded()
        fun onSuccess()
    }

    override fun detachView() {
        if (PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 3307).isSupported) {
            return
        }
        super.detachView()
        // clear, unlike dispose, leaves the CompositeDisposable usable, so a submit after
        // reattaching is still tracked.
        disposables.clear()
        // A cleared request never calls back, so it can no longer be in flight.
        requesting = false
        // Resets the form fields but leaves streamId as it is.
        resetState()
    }

    fun resetState() {
        startTime = null
        endTime = null
        for (index in selectedIndexes.indices) {
            selectedIndexes[index] = 0
        }
        selected = false
        forenoticeTitle = null
        selectedCount = 0
        forenoticeContent = null
        allowComments = false
        allowGifts = false
        allowFollow = false
        notifyFans = false
        forenoticeModel = null
    }

    /**
     * Fills the form from the forenotice being edited (none: a new one, shown in the room, at the
     * next time slot).
     */
    fun initData(info: ForenoticeInfo?) {
        // A new forenotice changes only the switch and the two time indexes, so the other fields
        // keep what they held, such as the values left by resetState.
        if (info == null) {
            selected = true
            val (hour, minute) = getNextTimeSlot()
            selectedIndexes[0] = hour
            selectedIndexes[1] = minute
            return
        }
        selected = info.masterSwitch
        startTime = info.startTime
        endTime = info.endTime
        forenoticeTitle = info.title
        forenoticeContent = info.content
        allowComments = info.allowComment
        allowGifts = info.allowGift
        allowFollow = info.allowFollow
        notifyFans = info.notifyFans
        // For 09:30 this selects the hour slot equal to 9 and the minute slot equal to 30; a
        // non-number or a value not among the slots lands on index 0 through indexOf's -1, and any
        // other shape leaves both indexes unchanged.
        val time = info.startTime?.split(":")
        if (time != null && time.size == 2) {
            selectedIndexes[0] = ForenoticeTimeSelectWidget.getHourSlots().indexOf(time[0].toIntOrNull() ?: -1).coerceAtLeast(0)
            selectedIndexes[1] = ForenoticeTimeSelectWidget.getMinuteSlots().indexOf(time[1].toIntOrNull() ?: -1).coerceAtLeast(0)
        }
    }

    /** Saves the form as the forenotice; the view shows the loading, then the success or the error. */
    fun submit() {
        // Extra taps while a save is pending are dropped silently.
        if (requesting) {
            return
        }
        val info = ForenoticeInfo()
        info.masterSwitch = selected
        // A non-null startTime wins; only when it is null is the time built from the indexes, e.g.
        // slots 9 and 30 give 09:30.
        info.startTime = startTime ?: "%02d:%02d".format(ForenoticeTimeSelectWidget.getHourSlots()[selectedIndexes[0]],
                ForenoticeTimeSelectWidget.getMinuteSlots()[selectedIndexes[1]])
        info.endTime = endTime
        info.title = forenoticeTitle
        info.content = forenoticeContent
        info.allowComment = allowComments
        info.allowGift = allowGifts
        info.allowFollow = allowFollow
        info.notifyFans = notifyFans
        // Set before subscribing, so the guard above holds from here until a callback clears it.
        requesting = true
        getView()?.onLoading()
        disposables.add(ServiceManager.getService(IBroadcastService::class.java).updateForenoticeInfo(info)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The saved model is the sent info plus the server's scheduledTimeWords;
                    // onLoaded comes before onSuccess, so loading is hidden first.
                    info.scheduledTimeWords = it.data?.scheduledTimeWords
                    forenoticeModel = info
                    requesting = false
                    getView()?.onLoaded()
                    getView()?.onSuccess()
                }, ErrorConsumer(this)))
    }

    /**
     * Rounds the current time to the nearest ten-minute slot and returns it as (hour index, minute index)
     */
    fun getNextTimeSlot(): Pair<Int, Int> {
        val result = PatchProxy.proxy(arrayOf(), this, quickRedirect, false, 3306)
        if (result.isSupported) {
            return result.result as Pair<Int, Int>
        }
        return try {
            val currentTime =
                    SimpleDateFormat(
                            "HHmm",
                            Locale.CHINA
                    ).format(Date())
            val hour = currentTime.substring(0, 2).toInt()
            val minute = currentTime.substring(2, 4).toInt()
            val minuteCount = ForenoticeTimeSelectWidget.Companion.getMinuteSlots().size
            // Rounds to tens half up: 14:34 gives index 3 and 14:35 gives index 4, so the chosen
            // slot can lie slightly before the current time.
            val minuteIndex = if (minute % 10 >= 5) minute / 10 + 1 else minute / 10
            var newHour = hour
            var newMinute = minuteIndex
            // An index past the last minute slot wraps to 0 and moves to the next hour; the clock
            // hour is used directly as the hour slot index and wraps to 0 past the last hour slot.
            if (minuteIndex >= minuteCount) {
                newMinute = 0
                newHour = hour + 1
            }
            if (newHour >= ForenoticeTimeSelectWidget.Companion.getHourSlots().size) {
                newHour = 0
            }
            newHour to newMinute
        } catch (e: Exception) {
            0 to 0
        }
    }

    class ErrorConsumer(
            private val presenter: ForenoticePresenter
    ) : Consumer<Throwable> {
        companion object {
            @JvmField
            var quickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Mirrors the success path: report the error, hide loading, then allow another submit.
         */
        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(arrayOf(e), this, quickRedirect, false, 3302).isSupported) {
                return
            }
            presenter.getView()?.onError(e)
            presenter.getView()?.onLoaded()
            presenter.requesting = false
        }

    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
