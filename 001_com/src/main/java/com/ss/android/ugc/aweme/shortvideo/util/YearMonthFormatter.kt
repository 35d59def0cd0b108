/*
 * Formats epoch milliseconds as the year followed by the month name, in the Chinese locale and the
 * default time zone.
 */
package com.ss.android.ugc.aweme.shortvideo.util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object YearMonthFormatter {

    @JvmStatic
    fun formatYearMonth(context: Context, timeMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        // Each call builds a new formatter, so callers share no formatter state.
        val sdf = SimpleDateFormat("yyyy年MMM", Locale.CHINA)
        return sdf.format(calendar.time)
    }

}
