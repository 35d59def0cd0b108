/*
 * Combines incremental drawing packets with the accumulated frame and rescales point coordinates.
 * Both functions mutate and return the frame they are given rather than copying it.
 */
package com.bytedance.android.livesdk.drawsomething

import android.text.TextUtils
import com.bytedance.android.livesdkapi.depend.model.draw.DrawingSEIData
import com.bytedance.common.utility.Lists

internal object DrawingSEIMerger {
    // Maps point coordinates from the sender's canvas to the target size
    fun DrawingSEIData?.scaleCanvas(
        targetHeight: Int,
        targetWidth: Int
    ): DrawingSEIData? {
        // Nothing is scaled unless all four sizes are positive, which also rules out dividing by
        // zero. For example, x = 100 on a 200-wide canvas with targetWidth 400 becomes 100 / 200 *
        // 400 = 200.
        if (this != null && this.canvasHeight > 0 && this.canvasWidth > 0 && targetHeight > 0 && targetWidth > 0) {
            if (!Lists.isEmpty(this.lines)) {
                for (line in this.lines!!) {
                    if (!Lists.isEmpty(line.points)) {
                        for (point in line.points!!) {
                            point.x = point.x / this.canvasWidth * targetWidth
                            point.y = point.y / this.canvasHeight * targetHeight
                        }
                    }
                }
            }
        }
        return this
    }

    fun mergeData(old: DrawingSEIData?, new: DrawingSEIData): DrawingSEIData? {
        // With no base frame, or a base without lines, the new packet becomes the frame as is.
        // Otherwise old is updated in place: non-empty hint and answer replace the old values,
        // state, time and duration are overwritten, the canvas size is kept, and lines are
        // appended, so 3 old lines plus 2 new give 5.
        if (old != null && !Lists.isEmpty(
                old.lines
            )
        ) {
            if (!TextUtils.isEmpty(new.extra?.hint)) {
                old.extra?.hint = new.extra?.hint
            }

            if (!TextUtils.isEmpty(new.extra?.answer)) {
                old.extra?.answer = new.extra?.answer
            }
            old.state = new.state
            old.time = new.time
            old.duration = new.duration

            if (!Lists.isEmpty(new.lines)) {
                old.lines?.addAll(new.lines!!)
            }
            return old
        }
        return new
    }
}
