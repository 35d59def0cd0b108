/*
 * Drives two LiveNumberPicker wheels: hours 0 to 23, and minutes 0 to 50 in steps of ten. Each
 * wheel opens at the presenter's saved index. Each change passes through SelectedTime, whose
 * setters call onTimeChanged. That call rewrites the presenter's two indexes and its "HH:mm" start
 * time from both values.
 */
package com.bytedance.android.live.broadcast.widget

import android.widget.TextView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.presenter.ForenoticePresenter
import com.bytedance.android.live.core.utils.getColorCompat
import com.bytedance.android.livesdk.widget.LiveNumberPicker
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * The forenotice's daily start time: an hour wheel and a minute wheel (ten-minute slots). What is
 * picked is the presenter's start time.
 */
class ForenoticeTimeSelectWidget(private val room: Int, private val presenter: ForenoticePresenter) : LiveWidget() {

    /** The time picked: the hour and the minute (the values of the two columns). */
    inner class SelectedTime {
        /**
         * Every assignment, even of an unchanged value, runs onTimeChanged; in onCreate the hour
         * is set while the minute is still 0, so the presenter briefly holds that hour with minute
         * 00.
         */
        var firstColumnValue: Int = 0
            set(value) {
                field = value
                onTimeChanged()
            }
        var secondColumnValue: Int = 0
            set(value) {
                field = value
                onTimeChanged()
            }
    }

    val selectedTime = SelectedTime()

    override fun getLayoutId(): Int = R.layout.ttlive_forenotice_time_select_widget

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.forenotice_time_title)?.setTextColor(getColorCompat(ForenoticeStyle.create(room).titleTextColor()))
        // The wheel's value is an index into the slot list, not the hour itself; setUp clamps the
        // saved index, so 30 for hours opens at 23.
        val hours = setUp(R.id.forenotice_hour_picker, TimeOptions.firstColumnValues(), presenter.selectedIndexes[0])
        val minutes = setUp(R.id.forenotice_minute_picker, TimeOptions.secondColumnValues(), presenter.selectedIndexes[1])
        // These two writes push the opening time to the presenter even if no wheel is ever turned.
        selectedTime.firstColumnValue = TimeOptions.firstColumnValues()[hours.value]
        selectedTime.secondColumnValue = TimeOptions.secondColumnValues()[minutes.value]
        hours.setOnValueChangedListener(ForenoticeFirstColumnListener(this))
        minutes.setOnValueChangedListener(ForenoticeSecondColumnListener(this))
    }

    private fun setUp(id: Int, values: List<Int>, index: Int): LiveNumberPicker {
        val picker = findViewById<LiveNumberPicker>(id)
        picker.minValue = 0
        picker.maxValue = values.size - 1
        // Labels are zero-padded: hour 9 shows "09", minute 0 shows "00".
        picker.displayedValues = values.map { "%02d".format(it) }.toTypedArray()
        picker.value = index.coerceIn(0, values.size - 1)
        return picker
    }

    private fun onTimeChanged() {
        // indexOf gives -1 for a value not in the slots, which coerceAtLeast turns into index 0;
        // hour 9 and minute 50 give indexes 9 and 5 and the start time "09:50".
        presenter.selectedIndexes[0] = getHourSlots().indexOf(selectedTime.firstColumnValue).coerceAtLeast(0)
        presenter.selectedIndexes[1] = getMinuteSlots().indexOf(selectedTime.secondColumnValue).coerceAtLeast(0)
        presenter.startTime = "%02d:%02d".format(selectedTime.firstColumnValue, selectedTime.secondColumnValue)
    }

    /** The values each column offers. */
    object TimeOptions {
        @JvmStatic
        fun firstColumnValues(): List<Int> = getHourSlots()

        @JvmStatic
        fun secondColumnValues(): List<Int> = getMinuteSlots()
    }

    companion object {
        /** The columns of the wheel: the hour, the minute. */
        @JvmField
        val TIME_COLUMNS = arrayOf("hour", "minute")

        private val HOURS = (0..23).toList()
        /**
         * Six slots: 0, 10, 20, 30, 40 and 50.
         */
        private val MINUTES = (0..50 step 10).toList()

        @JvmStatic
        fun getHourSlots(): List<Int> = HOURS

        @JvmStatic
        fun getMinuteSlots(): List<Int> = MINUTES
    }
}
